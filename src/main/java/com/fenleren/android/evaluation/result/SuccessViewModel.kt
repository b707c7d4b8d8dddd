/*
 * Carries what SuccessFragment displays: the title text, an optional explained solution and the
 * premium flag. The fragment receives it as a Serializable argument. The Parcelable pair must keep
 * one field order: string, presence flag and solution, then premium as an int.
 */
package com.fenleren.android.evaluation.result

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.evaluation.model.ExplainedSolution
import java.io.Serializable

data class SuccessViewModel (
     val experienceString: String,
     val explainedSolution: ExplainedSolution?,
     val isPremium: Boolean
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(experienceString)
        // A 0 flag marks an absent solution; a 1 is followed by its fields, matching the flag
        // check in createFromParcel.
        if(explainedSolution == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            explainedSolution.writeToParcel( parcel, 0)
        }
        parcel.writeInt( if(isPremium) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuccessViewModel> {
        override fun createFromParcel(parcel: Parcel): SuccessViewModel {
            // The !! holds because writeToParcel always writes the non-null experienceString
            // first.
            return SuccessViewModel(
                parcel.readString()!!,
                if(parcel.readInt()==0) null else  ExplainedSolution.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SuccessViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
