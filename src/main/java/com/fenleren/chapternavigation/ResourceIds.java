/*
 * Keeps the drawable ids for the expand and collapse arrows and the selected and default card
 * under one holder, read through ResourceIds.Drawables.
 */
package com.fenleren.chapternavigation;

/**
 * The chapter tree's names for its resources, each naming its entry in R.
 */
public final class ResourceIds {
  public static final class Drawables {
    public static final int COLLAPSE = R.drawable.ic_expand_less;
    public static final int EXPAND = R.drawable.ic_expand_more;
    public static final int CARD_SELECTED = R.drawable.ic_card_selected;
    public static final int CARD_DEFAULT = R.drawable.ic_card_default;
  }
}
