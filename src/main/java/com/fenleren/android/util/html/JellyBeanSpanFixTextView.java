package com.fenleren.android.util.html;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenleren.android.common.EventLogger;
import com.fenleren.android.common.a.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

/** A {@link TextView} that works around {@link IndexOutOfBoundsException}s
 * thrown while measuring spanned text.
 *
 * It tries to measure the layout as normal at first, but if an
 * {@link IndexOutOfBoundsException} is caught, it adds spaces around the span
 * (or the end of span), and then retries the measure. Once that is complete,
 * it removes the temporarily inserted spaces.
 */
public class JellyBeanSpanFixTextView extends TextView {

    public JellyBeanSpanFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only IndexOutOfBoundsException switches to the fallback; any other exception from the normal
     * measure propagates.
     */
    @Override
    protected void onMeasure(int width, int height) {
        try {
            super.onMeasure(width, height);
        } catch (IndexOutOfBoundsException e) {
            measureSafely(width, height);
        }
    }

    /**
     * Any failure inside the fallback is logged and not rethrown.
     */
    private void measureSafely(int width, int height) {
        try
        {
            CharSequence text = getText();
            if (text instanceof Spanned)
            {
                // Spaces are inserted into this copy, never into the text returned by getText.
                SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
                measureWithSpanAdjust(spannableText, width, height);
            }
            else
            {
                // Text without spans has nothing to adjust, so it is measured as its plain string.
                measureAsPlainText(width, height);
            }
        } catch (Exception e)
        {
            EventLogger.INSTANCE.logThrowable(AnalyticsEvent.OTHER, e);
        }
    }

    private void measureWithSpanAdjust(SpannableStringBuilder spannableText, int width, int height) {
        System.currentTimeMillis();

        SpanResult result = insertSpanSpacing(spannableText, width, height);

        if (result.found)
        {
            removeSpanSpacing(width, height, spannableText, result);
        }
        else
        {
            // No span placement measured successfully, so the text is measured as a string,
            // dropping every span.
            measureAsPlainText(width, height);
        }
    }

    /**
     * Inserts spaces around spans, one span after another, until measuring succeeds.
     *
     * @return whether measuring succeeded, and the spans that got a space before or after them
     */
    private SpanResult insertSpanSpacing(SpannableStringBuilder spannableText, int width, int height)
    {

        // if adjust spans around one span fails, we add spaces around all spans
        int max = spannableText.length();
        // The span list is taken once; positions are read again on each pass because every
        // inserted space shifts the spans after it.
        Object[] spans = spannableText.getSpans(0, max, Object.class);
        List<Object> spansWithSpaces = new ArrayList<>(spans.length);
        List<Object> spansWithEndSpace = new ArrayList<>(spans.length);

        // Spaces accumulate: pass k measures with spaces around the first k spans, and the first
        // pass that measures returns.
        for (Object span : spans)
        {
            int spanStart = spannableText.getSpanStart(span);
            if (needsSpaceAt(spannableText, spanStart - 1)) {
                spannableText.insert(spanStart, " ");
                spansWithSpaces.add(span);
            }

            int spanEnd = spannableText.getSpanEnd(span);
            if (needsSpaceAt(spannableText, spanEnd)) {
                spannableText.insert(spanEnd, " ");
                spansWithEndSpace.add(span);
            }

            try {
                setTextAndMeasure(spannableText, width, height);
                return SpanResult.of(spansWithSpaces, spansWithEndSpace);
            } catch (IndexOutOfBoundsException e)
            {
                continue;
            }
        }
        // Both lists are null here; callers must check found before reading them.
        return SpanResult.empty();
    }

    /**
     * A position before the start or at the end of the text counts as needing a space, and an
     * existing space is never doubled. For "a b" with a span starting at 2, index 1 is already a
     * space.
     */
    private boolean needsSpaceAt(CharSequence s, int index) {
        return (index < 0 || index >= s.length() || s.charAt(index) != ' ');
    }

    /**
     * Calls the superclass measure directly, so a failure reaches the caller instead of restarting
     * the fallback. The adjusted text stays set on the view.
     */
    private void setTextAndMeasure(CharSequence newText, int width, int height) {
        setText(newText);
        super.onMeasure(width, height);
    }

    private void removeSpanSpacing(int width, int height, SpannableStringBuilder spannableText, SpanResult result) {
        // remove the temporary spaces one by one,
        // putting a space back wherever measuring fails without it

        // first handle the spans that needed spaces at the end
        for (Object span : result.spansWithTrailingSpace)
        {
            int spanEnd = spannableText.getSpanEnd(span);
            // The character right after the span is the space added for it.
            spannableText.delete(spanEnd, spanEnd + 1);
            try
            {
                setTextAndMeasure(spannableText, width, height);
            } catch (IndexOutOfBoundsException e)
            {
                spannableText.insert(spanEnd, " ");
            }
        }
        // then handle the spans that needed spaces at the start
        boolean needsRemeasure = true;
        for (Object span : result.spansWithLeadingSpace)
        {
            int spanStart = spannableText.getSpanStart(span);
            // A space was inserted before this span, so spanStart - 1 is at least 0.
            spannableText.delete(spanStart - 1, spanStart);
            try
            {
                setTextAndMeasure(spannableText, width, height);
                needsRemeasure = false;
            } catch (IndexOutOfBoundsException e)
            {
                needsRemeasure = true;
                spannableText.insert(spanStart - 1, " ");
            }
        }

        // measure again unless the last attempt succeeded
        if (needsRemeasure)
        {
            // Runs when the last leading-space attempt failed, or when there were no leading
            // spaces to remove.
            setText(spannableText);
            super.onMeasure(width, height);
        }
    }

    private void measureAsPlainText(int width, int height) {
        CharSequence text = getText().toString();
        setTextAndMeasure(text, width, height);
    }

    /**
     * When found is false, both lists are null.
     */
    private static class SpanResult {
        public final boolean found;
        public final List<Object> spansWithLeadingSpace;
        public final List<Object> spansWithTrailingSpace;

        private SpanResult(boolean found, List<Object> spansWithLeadingSpace, List<Object> spansWithTrailingSpace) {
            this.found = found;
            this.spansWithLeadingSpace = spansWithLeadingSpace;
            this.spansWithTrailingSpace = spansWithTrailingSpace;
        }
        public static SpanResult of(List<Object> spansWithLeadingSpace, List<Object> spansWithTrailingSpace)
        {
            return new SpanResult(true, spansWithLeadingSpace, spansWithTrailingSpace);
        }
        public static SpanResult empty()
        {
            return new SpanResult(false, null, null);
        }
    }
}
