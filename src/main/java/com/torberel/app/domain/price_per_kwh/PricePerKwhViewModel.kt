/*
 * Loads a location's rate intervals for display and saves edited ones back as a chain of remote
 * calls. fetchRanges wraps each fetched RateInterval in a RangeModel and posts the list to ranges.
 * validateAndSave and validateRates both replace ratesList with the given rates before validating;
 * validateAndSave calls save only when validation completes. save builds Completables from the two
 * default price fields, rangesToDelete and ratesList, passes them to batch in the order price,
 * deletions, updates, additions, and runs the result with Completable.concat. onBatchComplete
 * fires when that chain finishes or when there is nothing to send.
 */
package com.torberel.app.domain.price_per_kwh

import com.torberel.app.base.BasePaginationViewModel
import com.torberel.app.database.entity.RateInterval
import com.torberel.app.ui.price_per_kwh.model.RangeModel
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.usecases.price_per_kwh.PricePerKwhFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.batch
import com.torberel.app.utils.rx.RxTransformers
import com.torberel.app.utils.validation.RateIntervalValidator
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PricePerKwhViewModel(
    private val pricePerKwhFlow : PricePerKwhFlow,
    private val locationsFlow: LocationsFlow,
    private val rx: RxTransformers
) : BasePaginationViewModel() {

    /**
     * A price update is sent only when this differs from defaultPriceUpdated; for example, 0.25
     * against 0.30 sends 0.30.
     */
    var defaultPrice: Float = 0f
    var defaultPriceUpdated: Float = 0f
    private val rangeValidator = RateIntervalValidator()

    val ranges = SingleLiveEvent<List<RangeModel>>()
    val onPriceUpdated = SingleLiveEvent<Unit>()
    val onBatchComplete = SingleLiveEvent<Unit>()
    val onValidRanges = SingleLiveEvent<Boolean>()
    /**
     * Ids passed to deleteRateInterval on save; cleared only after the whole chain completes, so
     * after a failed save they are still here.
     */
    val rangesToDelete = mutableListOf<Int>()
    /**
     * Copy of the last validated rates, which getBatchAdditions and getBatchUpdates read during
     * save.
     */
    private val ratesList = mutableListOf<RateInterval>()

    /**
     * Pages with the inherited offset. loading is set back to false only on success; errors go to
     * onErrorRetry.
     */
    fun fetchRanges(locationId: Int, currencySymbol: String): Boolean {
        return pricePerKwhFlow
            .fetchRateIntervals(locationId, offset)
            .doOnSubscribe { loading.postValue(true) }
            .compose(rx.presentationSingleTransformer())
            .map { it.map { RangeModel(false, false, currencySymbol, it) } }
            .subscribeBy(
                onError = { this.onErrorRetry(it) },
                onSuccess = {
                    loading.postValue(false)
                    this.ranges.postValue(it)
                }
            ).toDisposable()
    }

    /**
     * The empty subscribe callbacks are there because completion and errors are already handled in
     * doOnComplete and doOnError.
     */
    fun validateAndSave(rates: List<RateInterval>, locationId: Int): Boolean {
        ratesList.clear()
        ratesList.addAll(rates)

        return rangeValidator.validate(rates)
            .compose(rx.presentationCompletableTransformer())
            .doOnSubscribe { loading.postValue(true) }
            .doOnComplete { save(locationId) }
            .doOnError(this::onError)
            .subscribe({}, {})
            .toDisposable()
    }

    /**
     * Reports validity through onValidRanges without saving, and it still overwrites ratesList.
     */
    fun validateRates(rates: List<RateInterval>) {
        ratesList.clear()
        ratesList.addAll(rates)

        rangeValidator.validate(rates)
            .compose(rx.presentationCompletableTransformer())
            .doOnComplete { onValidRanges.postValue(true) }
            .doOnError { onValidRanges.postValue(false) }
            .subscribe({
                           onValidRanges.postValue(true)
                       }, {
                           onValidRanges.postValue(false)
                       }).toDisposable()
    }

    private fun save(locationId: Int) {
        loading.postValue(true)

        // Each helper returns an empty list when it has nothing to send, so batch can yield an
        // empty result.
        batch(getPriceUpdate(locationId),
              getBatchDeletions(locationId),
              getBatchUpdates(locationId),
              getBatchAdditions(locationId)
        ).takeIf { it.isNotEmpty() }?.apply {
            // concat subscribes to each Completable only after the previous one completes, and it
            // stops at the first error.
            Completable.concat(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = this@PricePerKwhViewModel::onError,
                    onComplete = {
                        loading.postValue(false)
                        onBatchComplete.value = Unit
                        rangesToDelete.clear()
                    }
                ).toDisposable()
        } ?: run {
            // With no changes, completion is still signalled so that observers of onBatchComplete
            // are not left waiting.
            loading.postValue(false)
            onBatchComplete.value = Unit
        }
    }

    private fun getPriceUpdate(locationId: Int): List<Completable> {
        return when {
            // This is an exact float comparison, so any difference at all triggers the update.
            defaultPrice != defaultPriceUpdated ->
                listOf(
                    Completable.fromSingle(
                        locationsFlow.updatePrice(locationId, this.defaultPriceUpdated)
                            .delay(200, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                    )
                )
            else -> emptyList()
        }
    }

    /**
     * Rates whose isRemote is false are added. Each call is delayed 200 ms and subscribed on the
     * io scheduler.
     */
    private fun getBatchAdditions(locationId: Int): List<Completable> {
        return ratesList
            .filterNot { it.isRemote }
            .takeIf { it.isNotEmpty() }
            ?.map {
                pricePerKwhFlow
                    .addRateInterval(locationId, it.toMap())
                    .delay(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
            } ?: emptyList()
    }

    private fun getBatchUpdates(locationId: Int): List<Completable> {
        // Only remote rates with isModified set are updated by id; unchanged remote rates produce
        // no call.
        return ratesList.filter { it.isRemote && it.isModified }.takeIf { it.isNotEmpty() }
            ?.map {
                pricePerKwhFlow
                    .updateRateInterval(locationId, it.id, it.toMap())
                    .delay(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
            } ?: emptyList()
    }

    /**
     * One delete call for each queued id, with the same delay and scheduler as the other calls.
     */
    private fun getBatchDeletions(locationId: Int): List<Completable> =
        rangesToDelete.takeIf { it.isNotEmpty() }
            ?.map {
                pricePerKwhFlow
                    .deleteRateInterval(locationId, it)
                    .delay(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
            } ?: emptyList()

}
