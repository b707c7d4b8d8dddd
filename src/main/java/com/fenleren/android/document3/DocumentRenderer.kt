/*
 * Turns a tree of document blocks into Android views appended to a vertical LinearLayout.
 * renderBlock picks a render method by block type. Each method builds a view or container, renders
 * the block's children into it or after it through renderBlocks, and adds the result to the
 * parent. The shared webListeners list is filled along the way. Each time content is loaded into a
 * WebView (math, tables, styled titles), the value returned by WebContentLoader is appended to it,
 * so the list follows the depth-first walk. Small factory helpers build text views, rows, columns
 * and LayoutParams; text views pass through HtmlUtils.toSpanned, and images go through GlideLoader
 * and open ImageViewerActivity on tap.
 */
package com.fenleren.android.document3

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.View.TEXT_ALIGNMENT_CENTER
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.fenleren.android.api.document.AuthorBookBlock
import com.fenleren.android.api.document.Block
import com.fenleren.android.api.document.Box as BoxBlock
import com.fenleren.android.api.document.Date as DateBlock
import com.fenleren.android.api.document.Demonstration as DemonstrationBlock
import com.fenleren.android.api.document.DoNotForget as DoNotForgetBlock
import com.fenleren.android.api.document.EnonceText as EnonceTextBlock
import com.fenleren.android.api.document.Example as ExampleBlock
import com.fenleren.android.api.document.FinalResult as FinalResultBlock
import com.fenleren.android.api.document.FreeAnswer as FreeAnswerBlock
import com.fenleren.android.api.document.Image
import com.fenleren.android.api.document.ImageContainer
import com.fenleren.android.api.document.ImageLabelledBox
import com.fenleren.android.api.document.InterpretationBox
import com.fenleren.android.api.document.Label
import com.fenleren.android.api.document.LabelledBox
import com.fenleren.android.api.document.LivingDateBox
import com.fenleren.android.api.document.LocationBox
import com.fenleren.android.api.document.MultilineCodeBlock
import com.fenleren.android.api.document.QuestionText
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
import com.fenleren.android.common.ImageViewerActivity
import com.fenleren.android.common.presentation.glide.GlideLoader
import com.fenleren.android.common.presentation.setPolymorphicTextAppearance
import com.fenleren.android.common.presentation.text.FontSize
import com.fenleren.android.common.presentation.text.FontWeight
import com.fenleren.android.common.presentation.text.HtmlUtils
import com.fenleren.android.codeblock.CodeBlockView
import com.fenleren.android.html.R
import java.util.LinkedList
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist

/**
 * Holds only the Context used to create every view and to resolve strings, drawables and colours.
 * Everything else a render needs, the target layout and the webListeners list, is passed as
 * arguments.
 */
class DocumentRenderer(private val context: Context) {

    /**
     * Recursion step of the renderer: the block's views are appended to the end of documentLayout,
     * and nested blocks come back here through renderBlocks. The walk is depth-first, which fixes
     * both the on-screen order and the order of entries added to webListeners.
     */
    fun renderBlock(
        webListeners: LinkedList<PageProcessedSignal>,
        documentLayout: LinearLayout,
        block: Block
    ) {
        // Kotlin tries the branches top to bottom, so a block whose class matches several of these
        // types takes the first match. The else branch draws nothing for the block itself and only
        // renders its children, so any unlisted type acts as a plain container, just like the
        // first eight branches.
        when (block) {
            is Root -> renderBlocks(webListeners, documentLayout, block.children)
            is QuestionText -> renderBlocks(webListeners, documentLayout, block.children)
            is EnonceTextBlock -> renderBlocks(webListeners, documentLayout, block.children)
            is FreeAnswerBlock -> renderBlocks(webListeners, documentLayout, block.children)
            is DoNotForgetBlock -> renderBlocks(webListeners, documentLayout, block.children)
            is FinalResultBlock -> renderBlocks(webListeners, documentLayout, block.children)
            is Section -> renderBlocks(webListeners, documentLayout, block.children)
            is ImageContainer -> renderBlocks(webListeners, documentLayout, block.children)
            is Title -> if (block.parent !is ImageContainer) {
                // A title outside an ImageContainer becomes a shimmer header row.
                // renderShimmerBlock does not visit title.children, so a title's children are
                // drawn only in the ImageContainer case below.
                renderShimmerBlock(webListeners, documentLayout, block)
            } else {
                // Inside an ImageContainer the title itself gets no view; only its children are
                // rendered.
                renderBlocks(webListeners, documentLayout, block.children)
            }
            is StyledTitle -> renderWebViewShimmer(webListeners, documentLayout, block.content, block.id, block)
            is Label -> renderBadge(webListeners, documentLayout, block)
            is BoxBlock -> renderIndentedGroup(webListeners, documentLayout, block)
            is TimeBox -> renderBorderedGroup(webListeners, documentLayout, block)
            is LabelledBox -> renderDrawableLabelBox(webListeners, documentLayout, block)
            is ImageLabelledBox -> renderImageLabelBox(webListeners, documentLayout, block)
            is LivingDateBox -> renderChip(webListeners, documentLayout, block)
            is LocationBox -> renderCenteredChip(webListeners, documentLayout, block)
            is SideLine -> renderSideLine(webListeners, documentLayout, block)
            is AuthorBookBlock -> renderCarousel(webListeners, documentLayout, block)
            is Text -> if (block.parent !is QuestionText) {
                // Text outside a QuestionText. The indented variant used below differs only in
                // giving the plain text view a top margin of 0 instead of 32.
                renderHtmlOrWebView(webListeners, documentLayout, block.content, block.containsMathjax, block.id)
            } else {
                renderIndentedHtmlOrWebView(webListeners, documentLayout, block.content, block.containsMathjax, block.id)
            }
            is MultilineCodeBlock -> renderHtmlView(documentLayout, block.content)
            is Source -> renderHtmlBlock(documentLayout, block)
            is DateBlock -> renderHtmlOrWebView(webListeners, documentLayout, block.content, false, block.id)
            is Image -> renderImage(documentLayout, block.url)
            is ExampleBlock -> renderExample(webListeners, documentLayout, block)
            is DemonstrationBlock -> renderDemonstration(webListeners, documentLayout, block)
            is QuoteBox -> renderInflatedBlocks(webListeners, documentLayout, block.children)
            is InterpretationBox -> renderEmoticonBox(webListeners, documentLayout, block)
            is StyledText -> renderTextBlock(
                webListeners, documentLayout,
                block.content, block.containsMathjax, block.textStyle,
                block.textGravity, block.id,
                block.textMarginLeft, block.textMarginTop,
                block.textMarginRight, block.textMarginBottom,
                block.height, block
            )
            is StyledLabel -> renderResourceTextBlock(
                webListeners, documentLayout,
                block.resourcesId, block.containsMathjax, block.textStyle,
                block.textGravity, block.id,
                block.textMarginLeft, block.textMarginTop,
                block.textMarginRight, block.textMarginBottom,
                block.height, block
            )
            else -> renderBlocks(webListeners, documentLayout, block.children)
        }
    }

    /**
     * Renders a StyledText either as a WebView, when containsMathjax is true, or as a text view
     * with the block's style, gravity, margins and height. Its children are then rendered into the
     * same mainContainer after it, as siblings rather than nested. In the WebView branch the
     * style, gravity, margins and height are ignored, and fixed margins of 3 px on every side
     * apply.
     */
    private fun renderTextBlock(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        content: String,
        containsMathjax: Boolean,
        style: Int?,
        gravity: Int,
        id: Long?,
        marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int,
        height: Int,
        block: StyledText
    ) {
        val view = if (containsMathjax) {
            // Le texte contient du latex : Webview
            val blockContent = WebView(context)
            blockContent.layoutParams = createFullWidthParams(3, 3, 3)
            blockContent.setBackgroundColor(Color.TRANSPARENT)
            // The value returned by loadThemed is appended to the shared list in the order the
            // WebViews are created. backgroundTransparent always receives true here, since this
            // branch only runs when containsMathjax is true.
            latextCommunicationList.add(
                WebContentLoader.loadThemed(
                    view = blockContent,
                    inputContent = content,
                    backgroundTransparent = containsMathjax,
                    fontSize = FontSize.SIZE_16,
                    fontWeight = FontWeight.REGULAR,
                    tag = id
                )
            )
            blockContent
        } else {
            val blockContent: AppCompatTextView
            val defaultParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A height of 0 or more is used as a fixed pixel height. A negative value, including
            // the MATCH_PARENT (-1) and WRAP_CONTENT (-2) constants, falls back to wrap content.
            // Example: 120 gives a 120 px tall view, while -1 gives a wrapping one.
            val params = if (height >= 0) {
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height
                )
            } else defaultParams
            // setMargins takes pixels, so the block's margins are applied without density scaling,
            // on whichever params object was chosen above.
            params.setMargins(
                marginLeft,
                marginTop,
                marginRight,
                marginBottom
            )
            // createTextView swaps its two style arguments, so style becomes the text appearance
            // here and no theme wrapper is used. The null id leaves the view's tag as the string
            // "null", and the content still goes through HtmlUtils.toSpanned.
            blockContent = createTextView(content, params, style, null, null)
            // Replaces the CENTER_VERTICAL gravity that createStyledTextView sets on every text
            // view.
            blockContent.gravity = gravity
            blockContent
        }
        mainContainer.addView(view)
        renderBlocks(latextCommunicationList, mainContainer, block.children)
    }

    /**
     * Same as renderTextBlock, except that the text comes from the string resource resourcesId,
     * which is looked up in both branches. A missing resource makes getString throw
     * Resources.NotFoundException before any view is added.
     */
    private fun renderResourceTextBlock(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        resourcesId: Int,
        containsMathjax: Boolean,
        style: Int?,
        gravity: Int,
        id: Long?,
        marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int,
        height: Int,
        block: StyledLabel
    ) {
        val view = if (containsMathjax) {
            // Le texte contient du latex : Webview
            val blockContent = WebView(context)
            blockContent.layoutParams = createFullWidthParams(3, 3, 3)
            blockContent.setBackgroundColor(Color.TRANSPARENT)
            latextCommunicationList.add(
                WebContentLoader.loadThemed(
                    view = blockContent,
                    inputContent = blockContent.resources.getString(resourcesId),
                    backgroundTransparent = containsMathjax,
                    fontSize = FontSize.SIZE_16,
                    fontWeight = FontWeight.REGULAR,
                    tag = id
                )
            )
            blockContent
        } else {
            val blockContent: AppCompatTextView
            val defaultParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val params = if (height >= 0) {
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height
                )
            } else defaultParams
            params.setMargins(
                marginLeft,
                marginTop,
                marginRight,
                marginBottom
            )
            blockContent = createTextView(
                context.resources.getString(resourcesId),
                params,
                style,
                null,
                null
            )
            blockContent.gravity = gravity
            blockContent
        }
        mainContainer.addView(view)
        renderBlocks(latextCommunicationList, mainContainer, block.children)
    }

    /**
     * Renders each block in list order into the same container, so the list order becomes the
     * on-screen order. An empty list adds nothing.
     */
    private fun renderBlocks(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        blocks: List<Block>
    ) {
        blocks.forEach {
            renderBlock(latextCommunicationList, mainContainer, it)
        }
    }

    /**
     * Builds a horizontal row with a 32 px top margin: a border stripe on the left and a weighted
     * column on the right holding the children. The row is attached to mainContainer only after
     * all its children are rendered.
     */
    private fun renderCarousel(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        block: AuthorBookBlock
    ) {
        val carouselLayout = createRow(32)
        val borderView = View(carouselLayout.context)
        // Fixed 6 px width with MATCH_PARENT height, so the stripe stretches to the height the
        // column's content gives the row.
        borderView.layoutParams = createFixedWidthParams(6)
        borderView.setBackgroundResource(R.drawable.author_book_border)
        carouselLayout.addView(borderView)
        val carouselContainer = createColumn(0, 0, 0, 0)
        // Width 0 with weight 1 makes the column take the width the stripe leaves. These params
        // replace those from createColumn and give a 30 px left margin.
        carouselContainer.layoutParams = createWeightParams(30)
        // Le premier enfant est déplacé en fin de liste
        val reverseedList = block.children.toMutableList()
        // firstOrNull() gives null when the block has no children, and the list is then left as is.
        val first = reverseedList.firstOrNull()
        if (first != null) {
            // Example: children [A, B, C] render as [B, C, A], and a single child stays where it
            // is. remove() drops the first element equal to first, which is the head itself.
            reverseedList.remove(reverseedList.first())
            reverseedList.add(first)
        }
        // The mutable copy is what gets rendered, so the order of block.children itself is not
        // changed.
        renderBlocks(latextCommunicationList, carouselContainer, reverseedList)
        carouselContainer.setPadding(10, 0, 0, 0)
        carouselLayout.addView(carouselContainer)
        mainContainer.addView(carouselLayout)
    }

    /**
     * Same stripe-and-column layout as renderCarousel, with a side_line_border stripe. A
     * SideLineTitle label taken from labelResource is placed above the children, which keep their
     * original order.
     */
    private fun renderSideLine(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        sideLine: SideLine
    ) {
        val label = createTextView(
            context.getString(sideLine.labelResource),
            createFullWidthParams(3, 3, 3),
            R.style.SideLineTitle,
            null,
            null
        )
        val borderLayout = createRow(32)
        val borderView = View(borderLayout.context)
        borderView.layoutParams = createFixedWidthParams(6)
        borderView.setBackgroundResource(R.drawable.side_line_border)
        borderLayout.addView(borderView)
        val borderContainer = createColumn(0, 0, 0, 0)
        borderContainer.layoutParams = createWeightParams(30)
        borderContainer.addView(label)
        renderBlocks(latextCommunicationList, borderContainer, sideLine.children)
        borderContainer.setPadding(10, 0, 0, 0)
        borderLayout.addView(borderContainer)
        mainContainer.addView(borderLayout)
    }

    /**
     * Shows contentUri at full width with 3 px margins, loading it through GlideLoader into the
     * view. A tap opens ImageViewerActivity with the same URI. No WebView is involved, so nothing
     * is added to the list.
     */
    private fun renderImage(
        mainContainer: LinearLayout,
        contentUri: Uri
    ) {
        val image = ImageView(context)
        image.layoutParams = createFullWidthParams(3, 3, 3)
        GlideLoader
            .with(image.context)
            .load(contentUri)
            .into(image)

        image.setOnClickListener(
            ImageClickListener(image, this, contentUri)
        )
        mainContainer.addView(image)
    }

    /**
     * Builds a centred column holding the emoji, the localized label and box.content, on
     * interpretation_background. No WebView is created, so the signal list is left as it is.
     */
    private fun renderEmoticonBox(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        box: InterpretationBox
    ) {
        // box.emoticon is used as a Unicode code point here. toChars returns one char, or a
        // surrogate pair for code points above U+FFFF, and throws IllegalArgumentException for an
        // invalid code point.
        val chars = Character.toChars(box.emoticon)
        val leadingEmoji =
            createTextView(String(chars), createFullWidthParams(3, 3, 3), R.style.InterpretationEmoticon, null, null)
        leadingEmoji.textAlignment = TEXT_ALIGNMENT_CENTER
        val badge = createTextView(
            context.getString(box.labelResource),
            createFullWidthParams(16, 16, 3),
            R.style.InterpretationLabel,
            null,
            null
        )
        badge.textAlignment = TEXT_ALIGNMENT_CENTER
        // box.content still passes through HtmlUtils.toSpanned, so markup in it is interpreted.
        // Its margins are 32 px left, 16 px top, 32 px right and 3 px bottom.
        val label = createTextView(
            box.content,
            createFullWidthParams(32, 16, 32),
            R.style.InterpretationContent,
            null, null
        )
        // The third createColumn argument is the bottom margin, so this column gets a 32 px top
        // margin and no other margin.
        val interpretationLayout = createColumn(0, 32, 0, 0)
        interpretationLayout.gravity = Gravity.CENTER
        interpretationLayout.addView(leadingEmoji)
        interpretationLayout.addView(badge)
        interpretationLayout.addView(label)
        interpretationLayout.setBackgroundResource(R.drawable.interpretation_background)
        interpretationLayout.setPadding(10, 0, 20, 0)
        mainContainer.addView(interpretationLayout)
    }

    /**
     * Inflates quote_box with no parent and renders the children straight into its root, so that
     * root must be a LinearLayout or the cast throws ClassCastException. Inflating with a null
     * parent drops the root's layout attributes, so the params set here supply full width, wrap
     * height and 24 px top and bottom margins.
     */
    private fun renderInflatedBlocks(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        blocks: List<Block>
    ) {
        val quoteContainer = View.inflate(context, R.layout.quote_box, null)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 24, 0, 24)
        quoteContainer.layoutParams = params
        renderBlocks(
            latextCommunicationList,
            quoteContainer as LinearLayout,
            blocks
        )
        mainContainer.addView(quoteContainer)
    }

    /**
     * Wraps the TimeBox children in a full-width column with time_box_background.
     * renderIndentedGroup has the same shape and differs only in using box_background.
     */
    private fun renderBorderedGroup(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        block: TimeBox
    ) {
        val quoteBox = createColumn(0, 0, 0, 0)
        renderBlocks(latextCommunicationList, quoteBox, block.children)
        quoteBox.setBackgroundResource(R.drawable.time_box_background)
        mainContainer.addView(quoteBox)
    }

    /**
     * Adds no margin or padding of its own; any inset comes from the box_background drawable.
     */
    private fun renderIndentedGroup(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        block: BoxBlock
    ) {
        val quoteBox = createColumn(0, 0, 0, 0)
        renderBlocks(latextCommunicationList, quoteBox, block.children)
        quoteBox.setBackgroundResource(R.drawable.box_background)
        mainContainer.addView(quoteBox)
    }

    /**
     * Builds a centred column with a header icon, a centred label and a nested column of children,
     * on labelled_box_background with 20 px side padding.
     */
    private fun renderDrawableLabelBox(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        box: LabelledBox
    ) {
        val leadingEmoji = ImageView(context)
        // Here box.emoticon is read as a drawable resource id, not a code point as in
        // renderEmoticonBox, and the drawable is set directly rather than through GlideLoader.
        leadingEmoji.setImageDrawable(leadingEmoji.context.resources.getDrawable(box.emoticon))
        leadingEmoji.layoutParams = createFullWidthParams(3, 16, 3)
        val label = createTextView(
            context.getString(box.labelResource),
            createFullWidthParams(3, 3, 3),
            R.style.LabelledBoxLabel,
            null,
            null
        )
        label.textAlignment = TEXT_ALIGNMENT_CENTER
        val intepretationLayout = createColumn(0, 32, 0, 0)
        intepretationLayout.gravity = Gravity.CENTER
        // These params replace those from createColumn, so the 32 px top margin from the line
        // above does not apply, and the margins end up 3 px on every side.
        intepretationLayout.layoutParams = createFullWidthParams(3, 3, 3)
        intepretationLayout.addView(leadingEmoji)
        intepretationLayout.addView(label)
        val interpretationContent = createColumn(0, 0, 0, 0)
        renderBlocks(latextCommunicationList, interpretationContent, box.children)
        interpretationContent.layoutParams = createFullWidthParams(3, 3, 3)
        intepretationLayout.addView(interpretationContent)
        intepretationLayout.setBackgroundResource(R.drawable.labelled_box_background)
        intepretationLayout.setPadding(20, 0, 20, 0)
        mainContainer.addView(intepretationLayout)
    }

    /**
     * Same layout as renderDrawableLabelBox. The only difference is that the header image comes
     * from box.imageResource, loaded through createImageView and GlideLoader.
     */
    private fun renderImageLabelBox(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        box: ImageLabelledBox
    ) {
        val leadingEmoji = createImageView(box.imageResource, createFullWidthParams(3, 3, 3))
        val label = createTextView(
            context.getString(box.labelResource),
            createFullWidthParams(3, 3, 3),
            R.style.LabelledBoxLabel,
            null,
            null
        )
        label.textAlignment = TEXT_ALIGNMENT_CENTER
        val intepretationLayout = createColumn(0, 32, 0, 0)
        intepretationLayout.gravity = Gravity.CENTER
        intepretationLayout.layoutParams = createFullWidthParams(3, 3, 3)
        intepretationLayout.addView(leadingEmoji)
        intepretationLayout.addView(label)
        val interpretationContent = createColumn(0, 0, 0, 0)
        renderBlocks(latextCommunicationList, interpretationContent, box.children)
        interpretationContent.layoutParams = createFullWidthParams(3, 3, 3)
        intepretationLayout.addView(interpretationContent)
        intepretationLayout.setBackgroundResource(R.drawable.labelled_box_background)
        intepretationLayout.setPadding(20, 0, 20, 0)
        mainContainer.addView(intepretationLayout)
    }

    /**
     * Builds a wrap-width pill on chip_background tinted by chip_tint, with 8 px side and 4 px
     * vertical padding. It holds a 50x50 px icon loaded from ic_living_date and the content text
     * at a fixed 60 px height.
     */
    private fun renderChip(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        living: LivingDateBox
    ) {
        val icon = ImageView(context)
        val params = createSquareParams(50)
        icon.setPadding(0, 0, 0, 0)
        icon.layoutParams = params

        GlideLoader
            .with(icon.context)
            .load(R.drawable.ic_living_date)
            .into(icon)
        // living.content is parsed by HtmlUtils.toSpanned like the other text views, with ChipText
        // as its text appearance.
        val text = createTextView(
            living.content,
            createCenteredParams(60),
            R.style.ChipText,
            null,
            null
        )
        text.setPadding(0, 0, 4, 0)
        val chipLayout = createRow(0)
        // CENTER_VERTICAL lines up the icon and the text on their centres within the row's height.
        chipLayout.gravity = Gravity.CENTER_VERTICAL
        chipLayout.layoutParams = createWrapParams()
        chipLayout.addView(icon)
        chipLayout.addView(text)
        chipLayout.background = chipLayout.resources.getDrawable(R.drawable.chip_background)
        // The tint list recolours chip_background per view state with the colours of chip_tint.
        chipLayout.backgroundTintList =
            chipLayout.resources.getColorStateList(R.color.chip_tint)
        chipLayout.setPadding(8, 4, 8, 4)
        mainContainer.addView(chipLayout)
    }

    /**
     * Same chip as renderChip, but with the ic_location icon. It differs in using CENTER instead
     * of CENTER_VERTICAL on the row, LEFT gravity on the text, and 8 px instead of 4 px right
     * padding on the text.
     */
    private fun renderCenteredChip(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        living: LocationBox
    ) {
        val icon = ImageView(context)
        val params = createSquareParams(50)
        icon.setPadding(0, 0, 0, 0)
        icon.layoutParams = params
        GlideLoader
            .with(icon.context)
            .load(R.drawable.ic_location)
            .into(icon)

        val text =
            createTextView(living.content, createCenteredParams(60), R.style.ChipText, null, null)
        // Replaces the CENTER_VERTICAL default. With no vertical gravity given, the text sits at
        // the top-left of its fixed 60 px height.
        text.gravity = Gravity.LEFT
        text.setPadding(0, 0, 8, 0)
        val chipLayout = createRow(0)
        chipLayout.gravity = Gravity.CENTER
        chipLayout.layoutParams = createWrapParams()
        chipLayout.addView(icon)
        chipLayout.addView(text)
        chipLayout.background = chipLayout.resources.getDrawable(R.drawable.chip_background)
        chipLayout.backgroundTintList =
            chipLayout.resources.getColorStateList(R.color.chip_tint)
        chipLayout.setPadding(8, 4, 8, 4)
        mainContainer.addView(chipLayout)
    }

    /**
     * Puts the localized example heading and then the children into a bordered column. The column
     * has a 32 px top margin and a 20 px bottom margin (the third createColumn argument is the
     * bottom one), plus 32 px left and 10 px right padding.
     */
    private fun renderExample(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        exampleBlock: ExampleBlock
    ) {
        val borderedContainer = createColumn(0, 32, 20, 0)
        borderedContainer.setBackgroundResource(R.drawable.bordered_block_background)
        val label = createTextView(
            borderedContainer.context.getString(R.string.example),
            createFullWidthParams(3, 32, 3),
            R.style.BorderedBlockLabel,
            null,
            null
        )
        borderedContainer.addView(label)
        renderBlocks(latextCommunicationList, borderedContainer, exampleBlock.children)

        borderedContainer.setPadding(32, 0, 10, 0)
        mainContainer.addView(borderedContainer)
    }

    /**
     * Same as renderExample, with the demonstration string as the heading.
     */
    private fun renderDemonstration(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        demonstrationBlock: DemonstrationBlock
    ) {
        val borderedContainer = createColumn(0, 32, 20, 0)

        borderedContainer.setBackgroundResource(R.drawable.bordered_block_background)
        val label = createTextView(
            borderedContainer.context.getString(R.string.demonstration),
            createFullWidthParams(3, 32, 3),
            R.style.BorderedBlockLabel,
            null,
            null
        )
        borderedContainer.addView(label)
        renderBlocks(
            latextCommunicationList,
            borderedContainer,
            demonstrationBlock.children
        )

        borderedContainer.setPadding(32, 0, 10, 0)
        mainContainer.addView(borderedContainer)
    }

    /**
     * Builds a full-width, wrap-height vertical LinearLayout. The parameters are ordered left,
     * top, bottom, right, while setMargins expects left, top, right, bottom, so the third argument
     * is the bottom margin. Example: createColumn(0, 32, 20, 0) gives top 32 and bottom 20.
     */
    private fun createColumn(
        left: Int,
        top: Int,
        bottom: Int,
        right: Int
    ): LinearLayout {
        val column = LinearLayout(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(left, top, right, bottom)
        column.layoutParams = params
        column.orientation = LinearLayout.VERTICAL
        return column
    }

    /**
     * Builds a full-width horizontal LinearLayout with only a top margin.
     */
    private fun createRow(top: Int): LinearLayout {
        val row = LinearLayout(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, top, 0, 0)
        row.layoutParams = params
        row.orientation = LinearLayout.HORIZONTAL
        return row
    }

    /**
     * Like createRow, plus CENTER_VERTICAL gravity, which keeps a title number and its text
     * vertically aligned when their sizes differ.
     */
    private fun createCenteredRow(top: Int): LinearLayout {
        val row = LinearLayout(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, top, 0, 0)
        row.layoutParams = params
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        return row
    }

    /**
     * Builds a title header: an outer row with a 64 px top margin holds a ShimmerFrameLayout,
     * which holds an inner row with the optional number and the title text, both styled by level.
     * The list is not touched, because no WebView is used.
     */
    private fun renderShimmerBlock(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        title: Title
    ) {
        val row = createCenteredRow(64)
        val content = createCenteredRow(0)
        val styles = getStyleResourceIds(title.level)
        val shimmerContainer = createShimmerLayout()
        // A blank number (empty or whitespace only) adds no number view, so the title text starts
        // the row.
        if (title.number.isNotBlank()) {
            // styles.first is the (theme, text appearance) pair for the number. Because
            // createTextView swaps its style arguments, second is passed before first.
            val number = createTextView(
                title.number, createMarginParams(),
                styles.first.second, styles.first.first, title.id
            )
            content.addView(number)
        }
        // The heading text is parsed through HtmlUtils.toSpanned. Both the number and the text
        // carry title.id as their tag string.
        val headerText = createTextView(
            title.content, createWebParams(),
            styles.second.second, styles.second.first, title.id
        )
        content.addView(headerText)
        // On ajoute le contenneur pour pouvoir activer les effets de scintillement dessus
        shimmerContainer.addView(content)
        row.addView(shimmerContainer)
        // Ajout de la ligne
        mainContainer.addView(row)
    }

    /**
     * Same header shape as renderShimmerBlock, but the title is drawn in a WebView at size 20,
     * black weight and text colour 26c0ff, and the loader's result joins the shared list. data and
     * id are the block's content and id. Unlike the Title path, the children are rendered
     * afterwards as siblings of the header row in mainContainer.
     */
    private fun renderWebViewShimmer(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        data: String, id: Long?,
        title: StyledTitle
    ) {
        val row = createCenteredRow(64)
        val content = createCenteredRow(0)
        val styles = getStyleResourceIds(title.level)
        val shimmerContainer = createShimmerLayout()

        if (title.number.isNotBlank()) {
            val number = createTextView(
                title.number, createMarginParams(),
                styles.first.second, styles.first.first, title.id
            )
            content.addView(number)
        }
        val headerWebText = WebView(context)
        headerWebText.layoutParams = createWebParams()
        headerWebText.setBackgroundColor(Color.TRANSPARENT)

        latextCommunicationList.add(
            WebContentLoader.loadContent(
                view = headerWebText,
                inputContent = data,
                backgroundTransparent = true,
                fontSize = FontSize.SIZE_20,
                fontWeight = FontWeight.BLACK,
                textColor = "26c0ff",
                tag = id
            )
        )
        content.addView(headerWebText)
        shimmerContainer.addView(content)
        row.addView(shimmerContainer)
        // Ajout de la ligne
        mainContainer.addView(row)
        renderBlocks(latextCommunicationList, mainContainer, title.children)
    }

    /**
     * Jsoup.clean keeps only elements allowed by Whitelist.basic(): elements such as headings are
     * dropped while the text inside them is kept. The result is parsed again by
     * HtmlUtils.toSpanned and shown with no theme or text appearance, in a wrap-width view with 3
     * px margins.
     */
    private fun renderHtmlBlock(
        mainContainer: LinearLayout, block: Source
    ) {
        val contentWithoutTitle = Jsoup.clean(block.content, Whitelist.basic())
        mainContainer.addView(
            createFormattedTextView(
                contentWithoutTitle,
                createContentParams(),
                null,
                null, null
            )
        )
    }

    /**
     * Shows the labelResource string as a wrap-width badge with a 64 px top margin, themed by
     * BadgeTheme and styled by BadgeText. label.children are then rendered after it as siblings.
     */
    private fun renderBadge(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        label: Label
    ) {
        val bold = createTextView(
            context.getString(label.labelResource),
            createTitleParams(),
            R.style.BadgeText,
            R.style.BadgeTheme,
            null
        )
        // ContextCompat resolves colorResource against the badge's themed context, and the result
        // tints the background drawable the view already carries.
        bold.background.setTint(ContextCompat.getColor(bold.context, label.colorResource))
        mainContainer.addView(bold)
        renderBlocks(latextCommunicationList, mainContainer, label.children)
    }

    /**
     * Resolves the drawable before handing it to GlideLoader, so an invalid resource id throws
     * Resources.NotFoundException at that point.
     */
    private fun createImageView(@DrawableRes resource: Int, params: LinearLayout.LayoutParams): AppCompatImageView {
        val image = AppCompatImageView(context)
        image.layoutParams = params
        GlideLoader
            .with(context)
            .load(context.resources.getDrawable(resource, null))
            .into(image)

        return image
    }

    /**
     * Swaps its style arguments when delegating: styleResource becomes the text appearance and
     * styleResource2 the theme, the reverse of createFormattedTextView. Example: (x, p, BadgeText,
     * BadgeTheme, null) themes the view with BadgeTheme and applies BadgeText as its appearance.
     */
    private fun createTextView(
        content: String,
        params: LinearLayout.LayoutParams,
        @StyleRes styleResource: Int?,
        @StyleRes styleResource2: Int?,
        id: Long?
    ): AppCompatTextView {
        return createStyledTextView(
            content,
            params,
            styleResource2,
            styleResource,
            true, id
        )
    }

    /**
     * A non-null styleResource wraps the context in a ContextThemeWrapper, so the view is built
     * with that theme; styleResource2 is applied afterwards as the text appearance. The tag is
     * id.toString(), so a null id gives the string "null". Every view starts with CENTER_VERTICAL
     * gravity, which callers may override.
     */
    private fun createStyledTextView(
        content: String,
        params: LinearLayout.LayoutParams,
        @StyleRes styleResource: Int?,
        @StyleRes styleResource2: Int?,
        parseMarkdown: Boolean, id: Long?
    ): AppCompatTextView {
        val textView = if (styleResource == null)
            AppCompatTextView(context)
        else
            AppCompatTextView(ContextThemeWrapper(context, styleResource))

        textView.layoutParams = params
        textView.tag = id.toString()
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPolymorphicTextAppearance(textView.context, styleResource2)
        // Every call in this class passes true, so content always goes through
        // HtmlUtils.toSpanned.
        textView.text = if (parseMarkdown)
            HtmlUtils.toSpanned(content)
        else content
        return textView
    }

    /**
     * Passes the styles through in order: styleResource is the theme and styleResource2 the text
     * appearance.
     */
    private fun createFormattedTextView(
        content: String,
        params: LinearLayout.LayoutParams,
        @StyleRes styleResource: Int?,
        @StyleRes styleResource2: Int?,
        id: Long?
    ): AppCompatTextView {
        return createStyledTextView(
            content,
            params,
            styleResource,
            styleResource2,
            true, id
        )
    }

    /**
     * Uses a WebView when the content needs math (parseMarkdown carries containsMathjax) or
     * contains the literal "<table". Otherwise it uses a text view with the ContentText
     * appearance, margins of 3/32/3/3 px and the id as its tag.
     */
    private fun renderHtmlOrWebView(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        content: String,
        parseMarkdown: Boolean, id: Long
    ) {
        // contains with ignoreCase false is case-sensitive: "<table>" selects the WebView, but
        // "<TABLE>" does not.
        val view: View = if (parseMarkdown || content.contains("<table", false)) {
            val blockContent = WebView(context)
            blockContent.layoutParams = createFullWidthParams(3, 32, 3)
            blockContent.setBackgroundColor(Color.TRANSPARENT)
            // The literals are a backslash followed by ce or pu. Example: content holding \ce{H2O}
            // sets the flag to true. The check is a plain substring match.
            val containsLatexTrigger = content.contains("\\ce") || content.contains("\\pu")
            // backgroundTransparent follows parseMarkdown, so a block that has a table but no math
            // passes false.
            latextCommunicationList.add(
                WebContentLoader.loadThemed(
                    view = blockContent,
                    inputContent = content,
                    backgroundTransparent = parseMarkdown,
                    fontSize = FontSize.SIZE_16,
                    fontWeight = FontWeight.REGULAR,
                    tag = id,
                    containsLatexTrigger = containsLatexTrigger
                )
            )
            blockContent
        } else {
            val controlParams = createFullWidthParams(3, 32, 3)
            createFormattedTextView(content, controlParams, null, R.style.ContentText, id)
        }
        mainContainer.addView(view)
    }

    /**
     * Used for Text directly under a QuestionText. It matches renderHtmlOrWebView, except that the
     * text-view branch has a top margin of 0 instead of 32; the WebView branch keeps 32.
     */
    private fun renderIndentedHtmlOrWebView(
        latextCommunicationList: LinkedList<PageProcessedSignal>,
        mainContainer: LinearLayout,
        content: String,
        parseMarkdown: Boolean, id: Long
    ) {
        val view: View = if (parseMarkdown || content.contains("<table", false)) {
            val blockContent = WebView(context)
            blockContent.layoutParams = createFullWidthParams(3, 32, 3)
            blockContent.setBackgroundColor(Color.TRANSPARENT)
            val containsLatexTrigger = content.contains("\\ce") || content.contains("\\pu")
            latextCommunicationList.add(
                WebContentLoader.loadThemed(
                    view = blockContent,
                    inputContent = content,
                    backgroundTransparent = parseMarkdown,
                    fontSize = FontSize.SIZE_16,
                    fontWeight = FontWeight.REGULAR,
                    tag = id,
                    containsLatexTrigger = containsLatexTrigger
                )
            )
            blockContent
        } else {
            val controlParams = createFullWidthParams(3, 0, 3)
            createFormattedTextView(content, controlParams, null, R.style.ContentText, id)
        }
        mainContainer.addView(view)
    }

    /**
     * Code blocks skip HTML parsing and WebContentLoader: the content goes straight to
     * CodeBlockView, no layout params are set here, and nothing is added to the signal list.
     */
    private fun renderHtmlView(
        mainContainer: LinearLayout,
        content: String
    ) {
        val webView = CodeBlockView(context)
        webView.setCodeContent(content)
        mainContainer.addView(webView)
    }

    /**
     * Wrap-size params with a 64 px top margin, used for badges.
     */
    private fun createTitleParams(): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(3, 64, 3, 3)
        return params
    }

    /**
     * Wrap-size params with 3 px margins and gravity set to the raw value 1, used for Source
     * blocks.
     */
    private fun createContentParams(): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = 1
        params.setMargins(3, 3, 3, 3)
        return params
    }

    private fun createWrapParams(): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(3, 3, 3, 3)
        return params
    }

    /**
     * Wrap width with a fixed pixel height and 3 px margins. Chip text uses 60, which fixes its
     * area at 60 px tall.
     */
    private fun createCenteredParams(height: Int): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            height
        )
        params.gravity = 17
        params.setMargins(3, 3, 3, 3)
        return params
    }

    /**
     * Square params: a width of 50 gives a 50x50 px slot with 3 px margins.
     */
    private fun createSquareParams(width: Int): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            width,
            width
        )
        params.gravity = 17
        params.setMargins(3, 3, 3, 3)
        return params
    }

    /**
     * Zero width with weight 1 lets the view take the width left in a horizontal row after its
     * fixed-width siblings. Example: in a 600 px row after a 6 px stripe with 3 px margins on each
     * side, left 30 leaves 600 - 12 - 30 - 3 = 555 px.
     */
    private fun createWeightParams(left: Int): LinearLayout.LayoutParams {
        val weightParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        weightParams.weight = 1.0f
        weightParams.setMargins(left, 3, 3, 3)
        return weightParams
    }

    /**
     * Fixed width and MATCH_PARENT height with 3 px margins, used for the 6 px side stripes.
     */
    private fun createFixedWidthParams(width: Int): LinearLayout.LayoutParams {
        val fixedWidthParams = LinearLayout.LayoutParams(
            width,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        fixedWidthParams.setMargins(3, 3, 3, 3)
        return fixedWidthParams
    }

    /**
     * Used for a title number: the 19 px right margin separates it from the heading text.
     */
    private fun createMarginParams(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(3, 0, 19, 3)
        return layoutParams
    }

    /**
     * Used for title text or a title WebView: no left margin, so it sits right after the number.
     */
    private fun createWebParams(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, 0, 3, 3)
        return layoutParams
    }

    /**
     * Full width and wrap height. The bottom margin is always 3 px; only left, top and right vary.
     */
    private fun createFullWidthParams(
        left: Int,
        top: Int,
        right: Int
    ): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(left, top, right, 3)
        return params
    }

    /**
     * autoStart is false, so no shimmer runs until startShimmer is called on the layout. A base
     * alpha of 1 keeps the content fully opaque outside the highlight, the highlight drops to 0.5
     * alpha, and a repeat count of 0 plays one pass per start.
     */
    private fun createShimmerLayout(): ShimmerFrameLayout {
        return ShimmerFrameLayout(context).setShimmer(
            Shimmer.AlphaHighlightBuilder()
                .setAutoStart(false)
                .setBaseAlpha(1f)
                .setHighlightAlpha(.5f)
                .setRepeatCount(0)
                .build()
        )
    }

    /**
     * Returns Pair(number styles, title styles), each a Pair(theme, text appearance). Levels 2 and
     * 3 have their own styles; any other level, including 1, 0 or negatives, uses TitleTheme and
     * TitleText for both. Example: level 3 gives the number theme NumberThemeLevel3 and the title
     * appearance TitleTextLevel3.
     */
    private fun getStyleResourceIds(level: Int) = when (level) {
        2 -> {
            Pair(
                Pair(R.style.TitleThemeLevel2, R.style.NumberTextLevel2),
                Pair(R.style.TitleThemeLevel2, R.style.TitleTextLevel2)
            )
        }
        3 -> {
            Pair(
                Pair(R.style.NumberThemeLevel3, R.style.NumberTextLevel3),
                Pair(R.style.TitleTheme, R.style.TitleTextLevel3)
            )
        }
        else -> {
            Pair(
                Pair(R.style.TitleTheme, R.style.TitleText),
                Pair(R.style.TitleTheme, R.style.TitleText)
            )
        }
    }

    /**
     * Opens ImageViewerActivity for imageUri, using the context of the image view it was built
     * with.
     */
    private class ImageClickListener(
        private val imageView: ImageView,
        private val renderer: DocumentRenderer,
        private val imageUri: Uri
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            ImageViewerActivity.start(imageView.context, imageUri)
        }
    }

    companion object

}
