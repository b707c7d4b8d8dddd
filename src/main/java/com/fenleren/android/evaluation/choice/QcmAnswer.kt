package com.fenleren.android.evaluation.choice

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.QcmAnswerApi
import com.fenleren.android.evaluation.model.Exercise

/**
 * QcmAnswer represents the user answer to a QCM exercise.
 *
 * @param exerciseId: The identifier of the parent QCM exercise
 * @param userAnswers: An association of an exercise identifier and the user choices of that exercise,
 *    i.e. <exercise identifier, <choice identifier, user choice>> (see UserChoice)
 *
 * @param subExercisesAnswers: A list of sub exercise answers
 */
class QcmAnswer constructor(val applicationId: Long,
                            override val exerciseId: String,
                            private val userAnswers: HashMap<String, HashMap<String, UserChoice>> = HashMap(),
                            private var subExercisesAnswers: List<Exercise>?)
    : Exercise, Parcelable {
    companion object {
        @JvmField
        val CREATOR = QcmAnswerCreator()
    }

    override fun getTitle(): String {
        return exerciseId
    }

    override fun getCorrection(): Answer {
        return buildAnswerData()
    }

    override fun setChildren(children: List<Exercise>?) {
        subExercisesAnswers = children
    }

    fun getSubExercisesAnswers() : List<Exercise>? {
        return subExercisesAnswers
    }

    /**
     * Map a new, unselected user choice of an exercise by the exercise identifier and the choice identifier
     * Return the corresponding user choice
     */
    fun addUserChoice(exerciseId: String, choiceId: String): UserChoice {
        val userChoice = UserChoice(choiceId)
        // Replaces any existing choice with the same id, resetting it to unselected.
        getOrCreateChoices(exerciseId)[choiceId] = userChoice
        return userChoice
    }

    /**
     * Return the map of all choices attached to the exercise
     * If there is no corresponding choice, a new map is created and returned.
     *
     * @param exerciseId: The question id
     */
    private fun getOrCreateChoices(exerciseId: String): HashMap<String, UserChoice> {
        if (userAnswers[exerciseId] == null) {
            userAnswers[exerciseId] = HashMap()
        }

        // The non-null assertion holds because the missing entry was just inserted above.
        return userAnswers[exerciseId]!!
    }

    /**
     * Check if at least one choice is selected, if yes, return true otherwise false
     */
    fun hasAnswer(): Boolean {
        var hasAnswer = false
        val allChoices = ArrayList<UserChoice>()

        userAnswers.entries.forEach { entry ->
            allChoices.addAll(entry.value.values)
        }

        for (choice in allChoices) {
            // Once one selected choice is found, hasAnswer stays true for the rest of the loop. An
            // empty map returns false.
            if (hasAnswer || choice.isSelected()) {
                hasAnswer = true
                continue
            }
        }

        return hasAnswer
    }

    /**
     * Return a QcmAnswerApi that contains all information/choices of the user
     */
    fun buildAnswerData(): QcmAnswerApi {
        val subExercisesAnswersMap = HashMap<String, Answer>()
        subExercisesAnswers?.forEach { answer ->
            subExercisesAnswersMap[answer.getTitle()] = answer.getCorrection()
        }

        // The choices of every entry of userAnswers are sent; an empty map sends no choices.
        val exerciseChoices = userAnswers.values.flatMap { it.entries }
        val choices = HashMap<String, Boolean>()

        exerciseChoices.forEach {
            choices[it.key] = it.value.isSelected()
        }

        // The map built above is never read; sub-exercise answers are sent as a list in
        // subExercisesAnswers order instead.
        return QcmAnswerApi(choices, subExercisesAnswers?.map { it.getCorrection() }, getTitle())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QcmAnswer) return false

        // Sub-exercise answers are compared by list equality, so both order and element equality
        // count.
        return applicationId == other.applicationId
                && exerciseId == other.exerciseId
                && userAnswers == other.userAnswers
                && getSubExercisesAnswers() == other.getSubExercisesAnswers()
    }

    override fun hashCode(): Int {
        var result = applicationId.hashCode()
        result = result * 31 + exerciseId.hashCode()
        result = result * 31 + userAnswers.hashCode()
        return result * 31 + (getSubExercisesAnswers()?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "QcmAnswer(applicationId=$applicationId, exerciseId=$exerciseId, userAnswers=$userAnswers, subExercisesAnswers=${getSubExercisesAnswers()})"
    }

    /**
     * The field order here must match QcmAnswerCreator exactly. Each map is written as its size
     * followed by key/value pairs, so two nested maps of 2 and 3 choices write 2, key, 2,
     * pairs..., key, 3, pairs....
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(applicationId)
        dest.writeString(exerciseId)

        dest.writeInt(userAnswers.size)
        userAnswers.forEach { choices ->
            dest.writeString(choices.key)
            dest.writeInt(choices.value.size)

            choices.value.forEach { choice ->
                dest.writeString(choice.key)
                choice.value.writeToParcel(dest, 0)
            }
        }

        // A 1 or 0 flag comes before the list, so null and empty lists stay distinct after a round
        // trip.
        if (subExercisesAnswers != null) {
            dest.writeInt(1)
            dest.writeInt(subExercisesAnswers!!.size)

            subExercisesAnswers!!.forEach {
                dest.writeParcelable(it, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    class QcmAnswerCreator : Parcelable.Creator<QcmAnswer> {
        override fun createFromParcel(source: Parcel): QcmAnswer {
            val applicationId = source.readLong()
            val exerciseId = source.readString()!!

            val size = source.readInt()
            val map = HashMap<String, HashMap<String, UserChoice>>(size)

            (0 until size).forEach { _ ->
                val key = source.readString()!!
                val valueSize = source.readInt()
                val value = HashMap<String, UserChoice>(valueSize)

                (0 until valueSize).forEach { _ ->
                    value[source.readString()!!] = UserChoice.CREATOR.createFromParcel(source)
                }

                map[key] = value
            }

            // This reads the null flag written by writeToParcel; 0 means the sub-exercise list was
            // null.
            val subExercises: ArrayList<Exercise>? = if (source.readInt() != 0) {
                val subExercisesSize = source.readInt()
                val subExercises = ArrayList<Exercise>(subExercisesSize)

                (0 until subExercisesSize).forEach {
                    // Sub-exercises are read with this class's loader, so their concrete types
                    // must be loadable from it.
                    subExercises.add(source.readParcelable<Exercise>(QcmAnswer::class.java.classLoader)!!)
                }

                subExercises
            } else null

            return QcmAnswer(applicationId, exerciseId, map, subExercises)
        }

        override fun newArray(size: Int): Array<QcmAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
