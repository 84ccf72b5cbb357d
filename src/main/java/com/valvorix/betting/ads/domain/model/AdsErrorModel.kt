package com.valvorix.betting.ads.domain.model

/**
 * Stands for "no ad": an AdsModel with no fields set, emitted where an ad failed or is off.
 */
class AdsErrorModel : AdsModel()
