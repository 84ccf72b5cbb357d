package com.valvorix.betting.enums

import com.valvorix.betting.R

/**
 * Класс, хранящий фон, соответствующий результату выполнения
 * операции: success/fail
 */

enum class ToastResultStateEnum(val backgroundRes: Int) {
    /**
     * Holds a drawable resource id. Ids are regenerated per build, so store the constant rather
     * than the int.
     */
    SUCCESS(R.drawable.bg_toast_success),
    FAIL(R.drawable.bg_toast_fail)
}
