/*
 * Models one node of a document tree: an id, a type, content, an optional image, flags for mathjax
 * and checked state, a list of children, an optional group block and a parent link. Every link is
 * set on its own through a setter, and nothing ties children to parentBlock. Code that builds the
 * tree must set both sides itself, or a child's parentBlock will be null or stale.
 */
package com.fenleren.android.model.document;

import com.fenleren.android.model.common.FinalContent;

import java.util.ArrayList;
import java.util.List;

public class Block {
    private int id;
    private boolean contains_mathjax;
    private boolean checked;
    private Type type;
    /**
     * Starts as an empty list, so getChildren returns null only after setChildren(null).
     */
    private List<Block> children = new ArrayList<Block>();
    /**
     * Printed through FinalContent.toString inside this block's toString.
     */
    private FinalContent final_content;
    private String image;
    private String superSection;
    /**
     * Not printed by id, so toString recurses into it.
     */
    private Block groupBlock;
    /**
     * toString prints only the parent's id, so a child's parentBlock does not lead back into
     * the parent's children.
     */
    private Block parentBlock;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public boolean isContains_mathjax() {
        return contains_mathjax;
    }
    public void setContains_mathjax(boolean contains_mathjax) {
        this.contains_mathjax = contains_mathjax;
    }
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public Type getType() {
        return type;
    }
    public void setType(Type type) {
        this.type = type;
    }
    /**
     * Returns the live list, not a copy. Adding to it changes this block but does not set each
     * child's parentBlock.
     */
    public List<Block> getChildren() {
        return children;
    }
    /**
     * Replaces the list by reference. The parentBlock of the new children is left unchanged.
     */
    public void setChildren(List<Block> children) {
        this.children = children;
    }
    public FinalContent getFinal_content() {
        return final_content;
    }
    public void setFinal_content(FinalContent final_content) {
        this.final_content = final_content;
    }
    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public String getSuperSection() {
        return superSection;
    }
    public void setSuperSection(String superSection) {
        this.superSection = superSection;
    }
    public Block getGroupBlock() {
        return groupBlock;
    }
    public void setGroupBlock(Block groupBlock) {
        this.groupBlock = groupBlock;
    }
    public Block getParentBlock() {
        return parentBlock;
    }
    public void setParentBlock(Block parentBlock) {
        this.parentBlock = parentBlock;
    }

    /**
     * The type is printed through Type.toString, which spans several lines, so one block's output
     * is already multi-line and grows with every child nested below it.
     */
    @Override
    public String toString() {
        // Recurses through children and groupBlock, and prints parentBlock by id. It is only safe
        // when groupBlock does not point back up.
        return "Block{" +
                "id=" + id +
                ", contains_mathjax=" + contains_mathjax +
                ", checked=" + checked +
                ", type=" + type +
                ", image='" + image + '\'' +
                ", final_content=" + final_content +
                ", children=" + children +
                ", superSection='" + superSection + '\'' +
                ", groupBlock=" + groupBlock +
                ", parentBlock=" + (parentBlock == null ? null : parentBlock.getId()) +
                '}';
    }
}
