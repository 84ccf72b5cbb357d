/*
 * Declares no members, so any class can implement it to be grouped as blog content.
 */
package com.valvorix.betting.blog.domain.model

interface BlogContentModel
