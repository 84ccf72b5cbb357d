package com.valvorix.betting.analytics.engine

import com.valvorix.betting.App

/**
 * Callers must call init before screen or event, because the implementation only creates its
 * trackers there.
 */
interface AnalyticsEngine {
    /**
     * Инициализация при создании [Application] - [App].
     */
    fun init(app: App)

    /**
     * Событие когда пользователь покидает один экран и переходит на другой.
     */
    fun screen(screen: Map<String, Any>, properties: Map<String, Any>)

    /**
     * Событие, когда пользователь взаимодействует с interface.
     * @param event - Значение аналитического события.
     * @param screen - Из какого экрана было совершено событие.
     * @param properties - Параметры события.
     */
    fun event(
        event: Map<String, Any>,
        screen: Map<String, Any>,
        properties: Map<String, Any>,
    )
}
