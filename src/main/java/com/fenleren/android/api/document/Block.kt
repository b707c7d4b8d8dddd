/*
 * Base node of the parcelable block tree, holding an id, a position and child blocks.
 */
package com.fenleren.android.api.document

import android.os.Parcelable
import java.io.Serializable
import java.util.LinkedList

sealed class Block(open val id: Long, open val position: Int, open val children: List<Block> = LinkedList<Block>()): Parcelable, Serializable {

    var parent: Block? = null
        private set

    /**
     * Links only the direct children back to this block; grandchildren need their own call.
     */
    fun attachChildren(){
        children.forEach {
            it.parent = this
        }
    }
}
