/*
 * Each constant is keyed by a block type number in its name. A type appears only in the classes
 * that give it a resource, so a missing constant means that type has no resource of that kind.
 * Several types share one resource, so editing a style, colour or string changes every type that
 * uses it.
 */
package com.fenleren.android.html;

/**
 * The look of each block type: text appearances (BlockLayout), badge colours (ElementKind), label texts (TextStyle)
 * and label drawables (ElementSlot), each naming its entry in R.
 */
public final class BlockAppearance {
  public static final class BlockLayout {
    /**
     * BlockTextTime serves TYPE_80_IN_159, TYPE_80_IN_82, TYPE_128_IN_159 and TYPE_129_IN_159.
     * BlockTextQuoteAuthor serves TYPE_80_IN_132 and both TYPE_129 variants that sit beside
     * quotes.
     */
    public static final int TYPE_4 = R.style.BlockText;
    public static final int TYPE_80_IN_132 = R.style.BlockTextQuoteAuthor;
    public static final int TYPE_80_IN_159 = R.style.BlockTextTime;
    public static final int TYPE_80_IN_82 = R.style.BlockTextTime;
    /**
     * TYPE_100, TYPE_130 and TYPE_165 share BlockTextHighlight. TYPE_128_IN_132, TYPE_128_IN_134
     * and TYPE_133 share BlockTextQuote.
     */
    public static final int TYPE_100 = R.style.BlockTextHighlight;
    public static final int TYPE_128_IN_132 = R.style.BlockTextQuote;
    public static final int TYPE_128_IN_134 = R.style.BlockTextQuote;
    public static final int TYPE_128_IN_159 = R.style.BlockTextTime;
    public static final int TYPE_129_IN_132 = R.style.BlockTextQuoteAuthor;
    public static final int TYPE_129_IN_134 = R.style.BlockTextQuoteAuthor;
    public static final int TYPE_129_IN_159 = R.style.BlockTextTime;
    public static final int TYPE_130 = R.style.BlockTextHighlight;
    public static final int TYPE_133 = R.style.BlockTextQuote;
    public static final int TYPE_165 = R.style.BlockTextHighlight;
  }

  public static final class ElementKind {
    /**
     * Only six types have a badge colour, and each of them also has a TextStyle label.
     */
    public static final int TYPE_10 = R.color.block_kind_definition;
    public static final int TYPE_11 = R.color.block_kind_property;
    public static final int TYPE_12 = R.color.block_kind_theorem;
    public static final int TYPE_13 = R.color.block_kind_remark;
    public static final int TYPE_14 = R.color.block_kind_method;
    public static final int TYPE_135 = R.color.block_kind_vocabulary;
  }

  public static final class TextStyle {
    /**
     * Some labels are shared: definition by 10 and 116, theorem by 12 and 117, remark by 13 and
     * 118, and warning by 18 and 156.
     */
    public static final int TYPE_10 = R.string.block_label_definition;
    public static final int TYPE_11 = R.string.block_label_property;
    public static final int TYPE_12 = R.string.block_label_theorem;
    public static final int TYPE_13 = R.string.block_label_remark;
    public static final int TYPE_14 = R.string.block_label_method;
    public static final int TYPE_17 = R.string.block_label_key_point;
    public static final int TYPE_18 = R.string.block_label_warning;
    public static final int TYPE_19 = R.string.block_label_tip;
    public static final int TYPE_20 = R.string.block_label_to_remember;
    public static final int TYPE_21 = R.string.block_label_going_further;
    public static final int TYPE_47 = R.string.block_label_context;
    public static final int TYPE_81 = R.string.block_label_analysis;
    public static final int TYPE_116 = R.string.block_label_definition;
    public static final int TYPE_117 = R.string.block_label_theorem;
    public static final int TYPE_118 = R.string.block_label_remark;
    public static final int TYPE_131 = R.string.block_label_interpretation;
    public static final int TYPE_135 = R.string.block_label_vocabulary;
    public static final int TYPE_156 = R.string.block_label_warning;
    public static final int TYPE_157 = R.string.block_label_rule;
    public static final int TYPE_164 = R.string.block_label_formula;
    public static final int TYPE_165 = R.string.block_label_summary;
    public static final int TYPE_166 = R.string.block_label_character;
    public static final int TYPE_167 = R.string.block_label_work;
    public static final int TYPE_171 = R.string.block_label_example;
    public static final int TYPE_172 = R.string.block_label_exercise;
    public static final int TYPE_251 = R.string.block_label_source;
  }

  public static final class ElementSlot {
    /**
     * Only TYPE_17 to TYPE_21 have a drawable. Each of them also has a TextStyle label but no
     * ElementKind colour.
     */
    public static final int TYPE_17 = R.drawable.block_slot_key_point;
    public static final int TYPE_18 = R.drawable.block_slot_warning;
    public static final int TYPE_19 = R.drawable.block_slot_tip;
    public static final int TYPE_20 = R.drawable.block_slot_to_remember;
    public static final int TYPE_21 = R.drawable.block_slot_going_further;
  }
}
