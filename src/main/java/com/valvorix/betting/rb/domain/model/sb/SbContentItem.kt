/*
 * An empty marker interface that the image, list, paragraph, subtitle and text models shown here
 * all implement.
 */
package com.valvorix.betting.rb.domain.model.sb

interface SbContentItem
