/*
 * Empty interface shared by the FAQ content, header and loader types.
 */
package com.valvorix.betting.model.support.faq

interface SupportFaqModel
