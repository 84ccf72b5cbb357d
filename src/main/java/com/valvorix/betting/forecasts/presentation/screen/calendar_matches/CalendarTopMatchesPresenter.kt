package com.valvorix.betting.forecasts.presentation.screen.calendar_matches

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.forecasts.domain.interactor.calendar_top_matches.CalendarTopMatchesInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.schedulers.Schedulers

class CalendarTopMatchesPresenter(
    private val calendarTopMatchesInteractor: CalendarTopMatchesInteractor
) : BaseMvpPresenter<CalendarTopMatchesView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The first load runs through the retry path, so a first load and a retry behave the same.
        retryLoadData()
    }

    /**
     * Обработчик нажатия на кнопку добавления матчей в календарь.
     *
     * Передаёт во вью признак того, запрашивались ли уже разрешения
     * на доступ к календарю.
     */
    fun addMatchesClick() {
        // Tells the view whether a permission request was already made; firstPermissionsRequest
        // records that fact.
        viewState.checkPermissions(calendarTopMatchesInteractor.isPermissionsRequested())
    }

    /**
     * Обработчик повторной загрузки данных.
     *
     * Загружает матчи и отображает их.
     * В случае ошибки логирует её и выходит с экрана
     *
     * @see onRetryError
     * @see CalendarTopMatchesInteractor.loadMatches
     */
    fun retryLoadData() {
        addToDisposables {
            calendarTopMatchesInteractor.loadMatches()
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.setData(it) },
                    { onRetryError(it) }
                )
        }
    }

    /**
     * Обработчик разрешения записи в календарь.
     *
     * Добавляет матчи в календарь устройства
     * В случае успеха отображает полученные данные (если список пуст, выходит с экрана)
     * Если добавление прошло с ошибкой, показывает сообщение об ошибке календаря
     * В случае ошибки логирует её и показывает сообщение об ошибке календаря
     *
     * @see onMatchesAdded
     * @see onMatchesAddError
     * @see CalendarTopMatchesInteractor.addMatchesToCalendar
     */
    fun permissionsGranted() {
        addToDisposables {
            calendarTopMatchesInteractor.addMatchesToCalendar()
                .subscribeIoObserveMain()
                .subscribe(
                    { onMatchesAdded(it) },
                    { onMatchesAddError(it) }
                )
        }
    }

    /**
     * Обработчик первого запроса разрешения на доступ к календарю
     * Отмечает факт производства запроса
     *
     * @see CalendarTopMatchesInteractor.setPermissionsRequested
     */
    fun firstPermissionsRequest() {
        addToDisposables {
            calendarTopMatchesInteractor
                .setPermissionsRequested()
                .subscribeOn(Schedulers.io())
                .subscribe({}, {
                    // A failure to record the request is only logged. Nothing is shown to the
                    // user.
                    AppLogger.error(it)
                })
        }
    }

    private fun onRetryError(e: Throwable) {
        AppLogger.error(e)
        // A failed load leaves nothing to show, so the screen closes instead of showing an error.
        viewState.exit()
    }

    /**
     * The Boolean marks a partial failure. The list is still shown, and then the calendar error is
     * shown as well.
     */
    private fun onMatchesAdded(itemsWithError: Pair<List<DisplayableItem>, Boolean>) {
        val (items, withError) = itemsWithError
        if (items.isEmpty()) {
            viewState.exit()
        }
        viewState.setData(items)
        if (withError) {
            viewState.showCalendarError()
        }
    }

    private fun onMatchesAddError(e: Throwable) {
        AppLogger.error(e)
        viewState.showCalendarError()
    }
}
