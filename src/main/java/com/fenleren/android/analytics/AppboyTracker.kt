/*
 * Forwards app events to the Appboy SDK. Signup and login change the current Appboy user, offer,
 * help and document events become custom events, and a purchase becomes an Appboy purchase.
 * dispatch picks a handler by event type and ignores any event it does not list. Document and
 * exercise events go through trackLevel, which first loads the course, the level year and the
 * document types on an IO thread, so they reach Appboy later than the other events. Every custom
 * event goes out through logEvent, which drops it when the context is null.
 */
package com.fenleren.android.analytics

import android.content.Context
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.documentnavigation.courses.CourseRepository
import com.fenleren.android.documents.DocumentsRepository
import com.fenleren.android.events.AddToCartEvent
import com.fenleren.android.events.BaseEvent
import com.fenleren.android.events.DocumentConsultationEvent
import com.fenleren.android.events.EvaluationCompleteEvent
import com.fenleren.android.events.EventListener
import com.fenleren.android.events.HelpEvent
import com.fenleren.android.events.LoginFailureEvent
import com.fenleren.android.events.LoginSuccessEvent
import com.fenleren.android.events.PurchaseEvent
import com.fenleren.android.events.QuestAskParentEvent
import com.fenleren.android.events.SignupEvent
import com.fenleren.android.events.SubscriptionViewOffersEvent
import com.fenleren.android.levelyear.LevelCompletionRepository
import com.fenleren.android.network.course.Course
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.curriculum.model2.LevelYear as LevelCompletionYear
import com.fenleren.android.subscription2.Offer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/**
 * Tracks events to Appboy
 */
internal object AppboyTracker : EventListener {

    override fun dispatch(context: Context?, event: BaseEvent) {
        when (event) {
            is SignupEvent -> {
                // Identify the Appboy user by their id
                Appboy.getInstance(context).changeUser(event.user?.id.toString())
            }
            is LoginSuccessEvent -> {
                // Identify the Appboy user by their id
                Appboy.getInstance(context).changeUser(event.user.id.toString())
            }
            is LoginFailureEvent -> {
                Appboy.getInstance(context).changeUser(event.errorMessage)
            }
            is DocumentConsultationEvent -> {
                // This branch and the next have no document details to read when the event carries
                // none, and then log nothing.
                trackDocumentConsultation(context, event)
            }
            is EvaluationCompleteEvent -> {
                trackExerciseComplete(context, event)
            }
            is AddToCartEvent -> {
                trackAddToCart(context, event.offer)
            }
            is PurchaseEvent -> {
                trackPurchase(context, event.offer)
            }
            // This branch and the next two compare the event by equality, not by type.
            SubscriptionViewOffersEvent -> {
                logEvent(context, "offer_view")
            }
            // This reuses the offer_view event name. The channel property that trackOfferSms adds
            // is what tells it apart from the plain offer view above.
            QuestAskParentEvent -> {
                trackOfferSms(context)
            }
            HelpEvent -> {
                logEvent(context, "sav_click")
            }
        }
    }


    private fun trackExerciseComplete(context: Context?, event: EvaluationCompleteEvent) {
        // Without document details there is no slug or type id to report, so the event is skipped.
        val documentDetails = event.documentDetails ?: return
        val properties = AppboyProperties()
        properties.addProperty("name", documentDetails.slug)
        trackLevel(context, "exercice_complete", properties, documentDetails)
    }

    private fun trackDocumentConsultation(
        context: Context?,
        event: DocumentConsultationEvent
    ) {
        val documentDetails = event.documentDetails ?: return
        val properties = AppboyProperties()
        // trackLevel adds a type property again, this time as the slug of the matching document
        // type.
        properties.addProperty("type", documentDetails.documentTypeId.toString())
        properties.addProperty("name", documentDetails.slug)
        trackLevel(context, "document_consultation", properties, documentDetails)
    }

    private fun trackAddToCart(context: Context?, offer: Offer?) {
        val properties = AppboyProperties()
        // A null offer sends no event at all.
        offer?.let {
            properties.addProperty("offer_id", it.identifier)
            // A missing store info or price reports 0.0, so the event is still logged.
            properties.addProperty("offer_price", it.storeInfo?.price ?: 0.0)
            properties.addProperty("offer_name", it.name)
            properties.addProperty("offer_plan", "solo")
            properties.addProperty("offer_duration", it.duration)
            logEvent(context, "add_to_cart", properties)
        }
    }

    private fun trackPurchase(context: Context?, offer: Offer?) {

        val properties = AppboyProperties()
        // With a null offer, no purchase is logged.
        offer?.let {

            properties.addProperty("offer_name", it.name)
            properties.addProperty("offer_plan", "solo")
            properties.addProperty("offer_duration", it.duration)
            // The offer identifier is the product id and the store price goes in as a BigDecimal,
            // with the name, plan and duration as properties.
            Appboy.getInstance(context).logPurchase(
                it.identifier,
                it.storeInfo!!.currencyCode,
                BigDecimal(it.storeInfo?.price ?: 0.0),
                properties
            )
        }
    }

    private fun trackOfferSms(context: Context?) {
        val properties = AppboyProperties()
        properties.addProperty("channel", "sms")
        logEvent(context, "offer_view", properties)
    }

    private fun trackLevel(
        context: Context?,
        eventName: String,
        properties: AppboyProperties,
        documentDetails: DocumentDetails
    ) {
        context?.let {
            // This catch only sees exceptions thrown while the chain is built and subscribed.
            // Failures in the sources or in the combiner arrive later on an IO thread through
            // doOnError.
            try {
                // zip waits for all three sources and runs the combiner only when each one
                // succeeds. The combiner fills level, course and type into the caller's properties
                // and then logs the event.
                Single.zip(
                    CourseRepository.isValid().toSingle(),
                    LevelCompletionRepository.fetchLevelYear(),
                    DocumentsRepository.readDocumentsList(),
                    { course: Course, levelYear: LevelCompletionYear,
                      documentTypes: List<DocumentType>
                        ->
                        properties.addProperty("level", levelYear.level.label)
                        properties.addProperty("course", course.slug)
                        // This picks the document type whose id equals the document's type id.
                        // first throws when none matches, and that error takes the doOnError path.
                        properties.addProperty("type", documentTypes.first { it.id == documentDetails.documentTypeId }.slug)
                        logEvent(context, eventName, properties)
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnError { EventLogger.logEventMessage(AnalyticsEvent.TRACKING, message = "Unable to track level") }
                    .subscribe()
            } catch (e: Exception) {
                // Report the failure to the tracking log
                EventLogger.logErrorWithThrowable(
                    AnalyticsEvent.TRACKING, throwable = e
                )
            }
        }
    }

    /**
     * Custom events from dispatch and from trackLevel's combiner both end here. A null context
     * drops the event without any log.
     */
    private fun logEvent(context: Context?, eventName: String, properties: AppboyProperties? = null) {
        context?.let {
            Appboy.getInstance(context).logCustomEvent(eventName, properties)
        }
    }
}
