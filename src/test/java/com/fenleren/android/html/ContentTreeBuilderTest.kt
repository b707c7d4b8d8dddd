/*
 * Reads the blocks of lesson 1001 from the seed, parses them with Gson into DocumentBlockApi
 * objects, and builds a block tree with ContentTreeBuilder. The tree is reduced to a one-line
 * shape string so a single assertion checks both the block types and their order.
 */
package com.fenleren.android.html

import android.view.Gravity
import backend.Backend
import com.fenleren.android.api.document.Block
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.api.document.Image
import com.fenleren.android.api.document.StyledText
import com.fenleren.android.api.document.Title
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The block tree of the seed's lesson: each block type of the seed becomes its block, in order. */
@RunWith(RobolectricTestRunner::class)
class ContentTreeBuilderTest {

    /**
     * Writes the class name, then the children's shapes in brackets, recursively; leaves have no
     * brackets, e.g. Box[Text].
     */
    private fun shape(block: Block): String = block.javaClass.simpleName +
            if (block.children.isEmpty()) "" else block.children.joinToString(",", "[", "]") { shape(it) }

    @Test
    fun eachBlockTypeOfTheSeedsLessonBecomesItsBlockInOrder() {
        val blocks = Gson().fromJson(Backend.loadSeed().getAsJsonObject("blocks").get("1001"),
                Array<DocumentBlockApi>::class.java).toList()
        val builder = ContentTreeBuilder(blocks)
        val root = builder.build()!!

        assertEquals("Root[Section[Section[Title,Text,Text,Box[Text],ImageContainer[Image,StyledText],LabelledBox[Text],Label[Text]]]]",
                shape(root))
        // A text item under an image container is its caption, centred; the section's title goes to the summary.
        val caption = root.children[0].children[0].children[4].children[1] as StyledText
        assertEquals(Gravity.CENTER, caption.textGravity)
        // Each result is cast to Title, so any other kind of result would fail the test with an
        // exception.
        assertEquals(listOf("Écrire un nombre entier"), builder.results.map { (it as Title).content })
    }

    @Test
    fun anImageWithoutAWidthStillBuildsTheLesson() {
        // The width attribute sits inside an HTML string in the serialised JSON, hence the escaped
        // quotes in the search text. Without it the image is built with width 0.
        val json = Backend.loadSeed().getAsJsonObject("blocks").get("1001").toString().replace(" width=\\\"320\\\"", "")
        val root = ContentTreeBuilder(Gson().fromJson(json, Array<DocumentBlockApi>::class.java).toList()).build()!!

        assertEquals(0, (root.children[0].children[0].children[4].children[0] as Image).width)
    }
}
