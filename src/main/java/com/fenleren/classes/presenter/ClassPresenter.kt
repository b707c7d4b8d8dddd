/*
 * Lists the class screen's actions: loads and seat selection. ClassPresenterImpl answers each load
 * with ClassView calls.
 */
package com.fenleren.classes.presenter

import com.fenleren.android.subscription2.SubscriptionSeat

interface ClassPresenter {
    fun loadLevel()
    fun selectSeat(seat: SubscriptionSeat)
    fun unselectSeat(seat: SubscriptionSeat)
    fun loadCount()
    fun loadCurrentCurriculum()
    fun loadSeats()
    fun loadCourses(position:Int, courseId:Int)
}
