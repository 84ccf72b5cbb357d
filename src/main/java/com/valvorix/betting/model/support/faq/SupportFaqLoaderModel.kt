/*
 * Stateless FAQ row type that also implements the Progress interface.
 */
package com.valvorix.betting.model.support.faq

import com.valvorix.betting.adapter.item.Progress

class SupportFaqLoaderModel : SupportFaqModel, Progress
