/*
 * Stateless marker type for the FAQ header row; it carries no data.
 */
package com.valvorix.betting.model.support.faq

class SupportFaqHeaderModel : SupportFaqModel
