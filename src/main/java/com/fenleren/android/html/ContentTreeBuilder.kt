/*
 * Turns a flat list of DocumentBlockApi records, linked by parentId, into a tree of typed Block
 * objects under one synthetic root. build first moves top-level and orphaned records under a fake
 * root (createRootBlock), then converts recursively: findChildBlocks gathers a node's children and
 * stamps each with the parent's blockTypeId, and convertBlock picks a Block type from the node's
 * own type id and, for several ids, from that stamped parent type. Item blocks under section types
 * become titles, parsed from their HTML with jsoup and also collected in results. The input
 * records are mutated along the way, so parentId and parentTypeId are rewritten before conversion
 * reads them.
 */
package com.fenleren.android.html

import android.net.Uri
import android.view.Gravity
import com.fenleren.android.api.document.AuthorBookBlock
import com.fenleren.android.api.document.Block
import com.fenleren.android.api.document.Box as BoxBlock
import com.fenleren.android.api.document.ChallengeBlock
import com.fenleren.android.api.document.Date as DateBlock
import com.fenleren.android.api.document.Demonstration as DemonstrationBlock
import com.fenleren.android.api.document.DoNotForget as DoNotForgetBlock
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.api.document.EnonceText as EnonceTextBlock
import com.fenleren.android.api.document.Example as ExampleBlock
import com.fenleren.android.api.document.FinalResult as FinalResultBlock
import com.fenleren.android.api.document.FreeAnswer as FreeAnswerBlock
import com.fenleren.android.api.document.Image
import com.fenleren.android.api.document.ImageContainer
import com.fenleren.android.api.document.InterpretationBox
import com.fenleren.android.api.document.Label
import com.fenleren.android.api.document.LabelledBox
import com.fenleren.android.api.document.LivingDateBox
import com.fenleren.android.api.document.LocationBox
import com.fenleren.android.api.document.QuoteBox
import com.fenleren.android.api.document.Root
import com.fenleren.android.api.document.Section
import com.fenleren.android.api.document.SideLine
import com.fenleren.android.api.document.Source
import com.fenleren.android.api.document.StyledLabel
import com.fenleren.android.api.document.StyledText
import com.fenleren.android.api.document.StyledTitle
import com.fenleren.android.api.document.Text
import com.fenleren.android.api.document.TimeBox
import com.fenleren.android.api.document.Title
import com.fenleren.android.html.BlockAppearance.BlockLayout
import com.fenleren.android.html.BlockAppearance.ElementKind
import com.fenleren.android.html.BlockAppearance.ElementSlot
import com.fenleren.android.html.BlockAppearance.TextStyle
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist
import java.util.LinkedList

/**
 * The records in blocks are the caller's own objects: createRootBlock rewrites their parentId and
 * findChildBlocks rewrites their parentTypeId, so the caller sees those changes after build.
 */
class ContentTreeBuilder(private val blocks: List<DocumentBlockApi>) {

    /**
     * Keep track of the title blocks created for items, this list will be filled only after the `build` method is fired
     */
    private val mutableResults = mutableListOf<Block>()
    /**
     * Returns the backing list itself, so a reference taken before build sees the titles added
     * later; the list is never cleared, so calling build again adds to it.
     */
    val results: List<Block>
        get() = this.mutableResults

    /**
     * Builds the tree using [blocks]
     */
    fun build(): Root? {
        // Receives only the converted fake root, so the Root ends up wrapping exactly one block
        // whose children are the top-level blocks.
        val finalRoot = LinkedList<Block>()
        // With no input blocks, build returns null and results stays empty.
        val rootBlockApi = createRootBlock() ?: return null

        // union yields a set, so equal records appear once, and the root comes last. Every record
        // is converted here, but only the root's tree is kept; the other passes still add titles
        // to results. Because the root is last, its recursive pass sees every reachable record's
        // parentTypeId freshly stamped by its parent's findChildBlocks call.
        for (block in blocks union listOf(rootBlockApi)) {
            val children = findChildBlocks(block)
            val converted = convertBlock(block, children)


            // If this block is the root block add it
            if (block == rootBlockApi) finalRoot.add(converted)
        }

        // The Root takes its id from the fake root record, which is the value every top-level
        // record's parentId was set to.
        return Root(id = rootBlockApi.id, finalRoot)
    }

    private fun createRootBlock(): DocumentBlockApi? {
        // Returning null here makes build return null before any record is touched.
        if (blocks.isEmpty()) return null

        // First, get all block IDs
        // Then, set the parent of root blocks and of blocks whose parent
        // is not among them to the fake root (id 0)
        val parentIds = blocks.map { it.id }
        // A record whose parentId names no record in the list is moved under the fake root, so
        // orphans still show at the top level. For example, with ids 5 and 6 and record 6 pointing
        // to parent 9, record 6 gets parentId 0.
        blocks.filter { it.isRoot() || !parentIds.contains(it.parentId) }
            .forEach { it.parentId = 0 }

        // Then use a fake root block
        return DocumentBlockApi(0L, null, 1, "", 0, false)
    }

    /**
     * Associates children blocks with their parents
     * @param parent the parent block in the documents blocks
     */
    private fun findChildBlocks(parent: DocumentBlockApi): List<DocumentBlockApi> {
        // A linear scan per call, so building is quadratic in the number of records. Children keep
        // the input list's order; their position values are passed on but not used for sorting
        // here.
        return blocks.filter { it.parentId == parent.id }.map {
            // Stamping the parent's type here is what lets convertBlock choose, for example, a
            // title for an item under a section or a right-aligned text under a quote.
            it.apply { this.parentTypeId = parent.blockTypeId }
        }
    }

    private fun convertBlock(block: DocumentBlockApi, children: List<DocumentBlockApi>): Block {
        // Children are converted before their parent, depth first, and each child's
        // findChildBlocks call happens right before its own conversion. Recursion depth equals the
        // tree depth.
        val convertedChildren = children.map { convertBlock(it, findChildBlocks(it)) }

        val blockId = block.id
        val rawContent = block.finalContent
        val position = block.position
        val containsMathjax = block.containsMathjax
        val parentTypeId = block.parentTypeId

        // Each branch builds the Block from the record's own type id; a few branches also look at
        // the parent's type id. Branches that build blocks without a children argument drop the
        // children converted above.
        return when (block.blockTypeId) {
            // Types 1, 2, 3 and 121 become plain sections that keep only their children;
            // rawContent is not carried over.
            1, 2, 3, 121 -> Section(id = blockId, position = position, children = convertedChildren)
            4 -> {
                // Only these three parent types turn an item into a title; the same item under any
                // other parent becomes styled text below.
                if (parentTypeId == 1 || parentTypeId == 2 || parentTypeId == 3) {
                    // Under these parents the item becomes a title, which is kept in the results
                    // and returned without attaching its children
                    when {
                        // The MathJax variant keeps the heading's inner HTML and the children; the
                        // plain variant below keeps only heading text and drops the converted
                        // children.
                        containsMathjax -> {
                            val block =
                                parseSectionBlock(blockId, rawContent, position, convertedChildren)
                            addResult(block)

                            // Returning here skips the attachChildren call applied to every other
                            // branch's result.
                            return block
                        }
                        else -> {
                            val block = parseTextBlock(blockId, rawContent, position)
                            addResult(block)

                            return block
                        }
                    }
                }

                val layout = BlockLayout.TYPE_4
                // Items inside an image container (type 9) are centered, so captions line up under
                // the image; everywhere else they are left-aligned.
                val align =
                    if (parentTypeId == 9) Gravity.CENTER else Gravity.LEFT

                StyledText(
                    id = blockId,
                    content = rawContent,
                    containsMathjax,
                    children = convertedChildren,
                    position = position,
                    textStyle = layout,
                    textGravity = align
                )
            }
            // Plain text types carry content and the MathJax flag but no children.
            5, 6, 146 -> {
                Text(
                    id = blockId,
                    content = rawContent,
                    containsMathjax = containsMathjax,
                    position = position
                )
            }
            // Source always sets containsMathjax to false, whatever the record says, and drops
            // children.
            7 -> Source(id = blockId, content = rawContent, containsMathjax = false, position = position)
            // Images are built from the img tag in the record's HTML; children are ignored.
            8 -> imageBlock(blockId, rawContent, position)
            9 -> {
                ImageContainer(
                    id = blockId,
                    position = position,
                    children = convertedChildren
                )
            }
            10 -> {
                // Label blocks pair a color from ElementKind with a label from TextStyle; several
                // type ids further down reuse the color of types 10, 12 or 13 with their own
                // label.
                Label(
                    id = blockId,
                    colorResource = ElementKind.TYPE_10,
                    labelResource = TextStyle.TYPE_10,
                    position = position,
                    convertedChildren
                )
            }
            11 -> {
                Label(
                    id = blockId,
                    colorResource = ElementKind.TYPE_11,
                    labelResource = TextStyle.TYPE_11,
                    position = position,
                    convertedChildren
                )
            }
            12 -> {
                Label(
                    id = blockId,
                    colorResource = ElementKind.TYPE_12,
                    labelResource = TextStyle.TYPE_12,
                    position = position,
                    convertedChildren
                )
            }
            13 -> Label(id = blockId, colorResource = ElementKind.TYPE_13, labelResource = TextStyle.TYPE_13, position = position, children = convertedChildren)
            // Types 14 and 119 render identically.
            14, 119 -> Label(
                id = blockId,
                colorResource = ElementKind.TYPE_14,
                labelResource = TextStyle.TYPE_14,
                position = position,
                convertedChildren
            )
            15 -> ExampleBlock(id = blockId, position = position, children = convertedChildren)
            16 -> DemonstrationBlock(id = blockId, position = position, children = convertedChildren)
            17 -> {
                LabelledBox(
                    id = blockId,
                    labelResource = TextStyle.TYPE_17,
                    emoticon = ElementSlot.TYPE_17,
                    position = position,
                    children = convertedChildren
                )
            }
            18 -> LabelledBox(id = blockId, labelResource = TextStyle.TYPE_18, emoticon = ElementSlot.TYPE_18, position = position, children = convertedChildren)
            19 -> LabelledBox(id = blockId, labelResource = TextStyle.TYPE_19, emoticon = ElementSlot.TYPE_19, position = position, children = convertedChildren)
            20 -> LabelledBox(id = blockId, labelResource = TextStyle.TYPE_20, emoticon = ElementSlot.TYPE_20, position = position, children = convertedChildren)
            21 -> LabelledBox(id = blockId, labelResource = TextStyle.TYPE_21, emoticon = ElementSlot.TYPE_21, position = position, children = convertedChildren)
            37 -> ChallengeBlock(id = blockId, position = position, children = convertedChildren)
            47 -> SideLine(id = blockId, labelResource = TextStyle.TYPE_47, position = position, children = convertedChildren)
            // Types 53 and 88 render identically.
            53, 88 ->
                FreeAnswerBlock(id = blockId, position = position, children = convertedChildren)
            54 -> BoxBlock(id = blockId, position = position, children = convertedChildren)
            71 -> {
                DoNotForgetBlock(id = blockId, position = position, children = convertedChildren)
            }

            80 -> {
                // The parent type decides the layout. Under quote types 132 and 134 the text is
                // right-aligned with a top margin of -40, which pulls it up toward the preceding
                // content. Under 159 and 82 it gets a fixed height of 60 or 80.
                when (parentTypeId) {
                    132, 134 -> StyledText(
                        id = blockId,
                        content = rawContent,
                        containsMathjax,
                        children = convertedChildren,
                        textStyle = BlockLayout.TYPE_80_IN_132,
                        position = position,
                        textGravity = Gravity.RIGHT,
                        textMarginTop = -40
                    )
                    159 -> StyledText(id = blockId, content = rawContent, containsMathjax, children = convertedChildren, textStyle = BlockLayout.TYPE_80_IN_159, position = position, textGravity = Gravity.LEFT, height = 60)
                    82 -> StyledText(id = blockId, content = rawContent, containsMathjax, children = convertedChildren, textStyle = BlockLayout.TYPE_80_IN_82, position = position, textGravity = Gravity.LEFT, height = 80)
                    411, 479 -> LivingDateBox(id = blockId, content = rawContent, position = position, children = convertedChildren)
                    else -> DateBlock(id = blockId, content = rawContent, position = position)
                }
            }
            81 -> SideLine(id = blockId, labelResource = TextStyle.TYPE_81, position = position, children = convertedChildren)
            82 -> EnonceTextBlock(id = blockId, position = position, children = convertedChildren)
            83 -> AuthorBookBlock(id = blockId, position = position, children = convertedChildren)
            84, 102 -> LocationBox(id = blockId, content = rawContent, position = position, children = convertedChildren)
            89 -> FinalResultBlock(id = blockId, position = position, children = convertedChildren)
            // Type 100 is left-aligned text pushed down by a top margin of 40, the opposite of the
            // -40 used for type 80 in quotes.
            100 -> StyledText(id = blockId, content = rawContent, containsMathjax, children = convertedChildren, textStyle = BlockLayout.TYPE_100, position = position, textGravity = Gravity.LEFT, textMarginTop = 40)
            101 -> LivingDateBox(id = blockId, content = rawContent, position = position, children = convertedChildren)
            // Reuses the type 10 color with its own label; 157 and 166 below do the same.
            116 -> Label(
                id = blockId,
                colorResource = ElementKind.TYPE_10,
                labelResource = TextStyle.TYPE_116,
                position = position,
                convertedChildren
            )
            117 -> Label(
                id = blockId,
                colorResource = ElementKind.TYPE_12,
                labelResource = TextStyle.TYPE_117,
                position = position,
                convertedChildren
            )
            118 -> {
                Label(
                    id = blockId,
                    colorResource = ElementKind.TYPE_13,
                    labelResource = TextStyle.TYPE_118,
                    position = position,
                    convertedChildren
                )
            }

            // Type 128 only becomes styled text inside types 132, 134, 157 or 159; any other
            // parent makes it a section, and its rawContent is not kept.
            128 -> when (parentTypeId) {
                132 -> StyledText(id = blockId, content = rawContent, containsMathjax, children = convertedChildren, textStyle = BlockLayout.TYPE_128_IN_132, position = position, textGravity = Gravity.LEFT)
                134,
                157 -> StyledText(id = blockId, content = rawContent, containsMathjax, children = convertedChildren, textStyle = BlockLayout.TYPE_128_IN_134, position = position, textGravity = Gravity.LEFT)
                159 -> StyledText(id = blockId, content = rawContent, containsMathjax, children = convertedChildren, textStyle = BlockLayout.TYPE_128_IN_159, position = position, textGravity = Gravity.LEFT, height = 60)
                else -> Section(id = blockId, position = position, children = convertedChildren)
            }

            129 -> when (parentTypeId) {
                // Like type 80 in quotes, this is right-aligned with a negative top margin, here
                // -20.
                132 -> StyledText(id = blockId, content = rawContent, containsMathjax, children = convertedChildren, textStyle = BlockLayout.TYPE_129_IN_132, position = position, textGravity = Gravity.RIGHT, textMarginTop = -20)
                134,
                157 -> StyledText(id = blockId, content = rawContent, containsMathjax, children = convertedChildren, textStyle = BlockLayout.TYPE_129_IN_134, position = position, textGravity = Gravity.RIGHT, textMarginTop = -20)
                159 -> StyledText(id = blockId, content = rawContent, containsMathjax, children = convertedChildren, textStyle = BlockLayout.TYPE_129_IN_159, position = position, textGravity = Gravity.LEFT, height = 60)
                else -> Section(id = blockId, position = position, children = convertedChildren)
            }

            130 -> StyledText(id = blockId, content = rawContent, containsMathjax, children = convertedChildren, textStyle = BlockLayout.TYPE_130, position = position, textGravity = Gravity.LEFT)

            // 129300 is the code point of the thinking face emoji (U+1F914)
            131 -> InterpretationBox(blockId, TextStyle.TYPE_131, 129300, rawContent, position, convertedChildren)

            // Type 132 is one of the parent types that types 80, 128 and 129 check for their quote
            // layouts.
            132 -> QuoteBox(id = blockId, position = position, children = convertedChildren)

            133 -> StyledText(id = blockId, content = rawContent, containsMathjax, children = convertedChildren, textStyle = BlockLayout.TYPE_133, position = position, textGravity = Gravity.LEFT)

            135 -> {
                Label(
                    id = blockId,
                    colorResource = ElementKind.TYPE_135,
                    labelResource = TextStyle.TYPE_135,
                    position = position,
                    convertedChildren
                )
            }
            // Has its own label but reuses the emoticon of type 18.
            156 -> LabelledBox(id = blockId, TextStyle.TYPE_156, emoticon = ElementSlot.TYPE_18, position = position, children = convertedChildren)
            157 -> {
                Label(
                    id = blockId,
                    colorResource = ElementKind.TYPE_10,
                    labelResource = TextStyle.TYPE_157,
                    position = position,
                    convertedChildren
                )
            }
            // Type 159 is the parent type that gives types 80, 128 and 129 their fixed 60 height.
            159 -> TimeBox(id = blockId, position = position, children = convertedChildren)
            164 -> Label(id = blockId, colorResource = ElementKind.TYPE_12, labelResource = TextStyle.TYPE_164, position = position, children = convertedChildren)
            // Unlike StyledText, StyledLabel receives no rawContent; its text comes from the
            // TextStyle resource.
            165 -> StyledLabel(
                id = blockId,
                resourcesId = TextStyle.TYPE_165,
                containsMathjax,
                children = convertedChildren,
                textStyle = BlockLayout.TYPE_165,
                position = position,
                textGravity = Gravity.LEFT,
                textMarginTop = 40
            )
            166 -> Label(id = blockId, colorResource = ElementKind.TYPE_10, labelResource = TextStyle.TYPE_166, position = position, children = convertedChildren)
            167 -> Label(id = blockId, colorResource = ElementKind.TYPE_12, labelResource = TextStyle.TYPE_167, position = position, children = convertedChildren)
            171 -> Label(id = blockId, colorResource = ElementKind.TYPE_13, labelResource = TextStyle.TYPE_171, position = position, children = convertedChildren)
            172 -> Label(
                id = blockId,
                colorResource = ElementKind.TYPE_13,
                labelResource = TextStyle.TYPE_172,
                position = position,
                convertedChildren
            )
            251 -> SideLine(id = blockId, labelResource = TextStyle.TYPE_251, position = position, children = convertedChildren)

            else -> Section(id = blockId, position = position, children = convertedChildren)
        }.apply { attachChildren() }
    }

    /**
     * Expects the HTML to contain an `img` tag. A missing or non-numeric `width` gives a width of
     * 0.
     */
    private fun imageBlock(blockId: Long, html : String, position: Int)
            : Image {
        // Parsed without a base URI, so absUrl can only return the src when it is already
        // absolute; for a relative src jsoup returns an empty string.
        val doc = Jsoup.parse(html)

        val imgTag = doc.select("img").first()
        val src = imgTag.absUrl("src")
        val widthAttribute = imgTag.attr("width")


        // For example, width="320" gives 320 and width="50%" gives 0.
        return Image(
            id = blockId,
            url = Uri.parse(src),
            width = widthAttribute.toIntOrNull() ?: 0,
            position = position
        )
    }

    /**
     * Unlike the other helpers this one is public. It returns a Title holding only plain text,
     * with no children.
     */
    fun parseTextBlock(blockId: Long, content: String,  position: Int)
            : Title {
        // First parse the content
        val doc = Jsoup.parse(content)

        // Matches headings of any level; an empty selection means the content is treated as plain
        // text.
        val hTags = doc.select("h1, h2, h3, h4, h5, h6")

        return if (hTags.isEmpty()) {
            // The simpleText whitelist keeps only basic inline formatting tags and removes the
            // rest, so the title text carries no block markup.
            val cleaned = Jsoup.clean(content, Whitelist.simpleText())

            Title(id = blockId, level = 1, number = "", cleaned, position = position)
        } else {
            // Takes the first span anywhere in the document, not only inside the heading; with no
            // span the number is empty.
            val firstSpan = doc.select("span").first()
            val text = firstSpan?.text() ?: ""

            // The level is the lowest heading level whose tag appears in the content
            for (level in 1..6) {
                val tag = "h$level"
                // Matches only a bare tag, compared case-insensitively: <H2> counts, but <h2
                // class="x"> does not, even though the selector above found it.
                if (content.contains("<$tag>", true)) {
                    return Title(
                        id = blockId,
                        level = level,
                        number = text,
                        content = doc.select(tag).first().text(),
                        position = position
                    )
                }
            }


            // Reached when headings exist but none is written as a bare tag: level 1 with empty
            // content, keeping any span number.
            Title(
                id = blockId,
                level = 1,
                number = text,
                content = "",
                position = position
            )
        }
    }

    /**
     * Used for MathJax items: same level and number rules as parseTextBlock, but the title keeps
     * the children and the heading's inner HTML instead of plain text.
     */
    private fun parseSectionBlock(blockId: Long, html: String,  position: Int, children: List<Block>)
            : StyledTitle {
        // First parse the content
        val doc = Jsoup.parse(html)

        val hTags = doc.select("h1, h2, h3, h4, h5, h6")

        return if (hTags.isEmpty()) {
            // Without headings the whole HTML is reduced to simple text, like parseTextBlock does.
            val cleaned = Jsoup.clean(html, Whitelist.simpleText())

            StyledTitle(id = blockId, level = 1, number = "", cleaned, position = position, children = children)
        } else {
            val firstSpan = doc.select("span").first()
            val text = firstSpan?.text() ?: ""

            // The level is the lowest heading level whose tag appears in the content
            for (level in 1..6) {
                // The level comes from the first bare heading tag found from h1 to h6, compared
                // case-insensitively.
                if (html.contains("<h$level>", true)) {
                    return StyledTitle(
                        id = blockId,
                        level = level,
                        number = text,
                        content = hTags.first().html(),
                        position = position,
                        children
                    )
                }
            }


            // Reached when headings exist but none is written as a bare tag; the children are
            // still attached.
            StyledTitle(
                id = blockId,
                level = 1,
                number = text,
                content = "",
                position = position,
                children
            )
        }
    }

    /**
     * build converts each record more than once, in its own pass and again inside each ancestor's
     * pass, so the same title can be produced repeatedly. contains compares with equals, so
     * repeats are dropped only if the Block types compare equal; otherwise results keeps the
     * first-seen order with duplicates.
     */
    private fun addResult(block: Block) {
        if (!mutableResults.contains(block)) mutableResults.add(block)
    }

    companion object

}
