/*
 * Stateless singleton event labelled with the QUEST_ASK_PARENT title.
 */
package com.fenleren.android.events

import com.fenleren.android.common.a.AnalyticsEvent

object QuestAskParentEvent : BaseEvent(AnalyticsEvent.QUEST_ASK_PARENT)
