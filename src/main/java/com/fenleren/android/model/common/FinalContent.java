package com.fenleren.android.model.common;

/**
 * The content of a model.document.Block, which reads none of its members.
 */
public class FinalContent {
}
