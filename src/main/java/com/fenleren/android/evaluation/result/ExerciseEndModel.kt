/*
 * Holds the end-of-exercise state (optional explained solution, premium and training flags, score,
 * experience and success) so it can travel between Android components as a Parcelable or through
 * Java serialization. The nullable solution is encoded as an int flag followed by its own fields
 * only when present, while the nullable score relies on the framework's own null handling.
 */
package com.fenleren.android.evaluation.result

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.dto.Score
import com.fenleren.android.evaluation.model.ExplainedSolution
import java.io.Serializable

data class ExerciseEndModel(
    val explainedSolution: ExplainedSolution?,
    val isPremium: Boolean,
    val isTraining: Boolean,
    val score: Score?,
    val experience: Int,
    val isSuccess: Boolean = false,
) : Parcelable, Serializable {

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<ExerciseEndModel> {
        override fun createFromParcel(parcel: Parcel): ExerciseEndModel {
            // Fields are read in exactly the order writeToParcel writes them: presence flag and
            // solution, premium, training, score, experience, success. Changing either side alone breaks
            // decoding.
            return ExerciseEndModel(
                if(parcel.readInt()==0) null else  ExplainedSolution.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(ExerciseEndModel::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ExerciseEndModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null solution becomes a single 0; a present one becomes 1 followed by its fields,
        // which is why the reader checks the flag before calling ExplainedSolution.CREATOR.
        if(explainedSolution == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            explainedSolution.writeToParcel(parcel, 0)
        }
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if(isPremium) 1 else 0)
        parcel.writeInt(if(isTraining) 1 else 0)
        // writeParcelable records a null score itself, so no separate presence flag is written
        // here.
        parcel.writeParcelable(score,flags)
        parcel.writeInt(experience)
        parcel.writeInt(if(isSuccess) 1 else 0)
    }

}
