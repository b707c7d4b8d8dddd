/*
 * A plain holder for the attributes of a block type: identity (id, innerId, name, full label,
 * slug), rendering hints (CSS and front HTML classes, title prefix and title type, whether front
 * numbering is needed) and behaviour flags. Besides getters, setters and a multi-line toString, it
 * has no logic.
 */
package com.fenleren.android.model.document;

public class Type {
    private int id;
    private String name;
    private String full_label;
    private String slug;
    private String cssClass;
    private int innerId;
    /**
     * A raw int; the meaning of each value is not defined in this class.
     */
    private int behavior;
    private boolean userActionable;
    private String titlePrefix;
    /**
     * A raw int like behavior; no values are checked or enumerated here.
     */
    private int titleType;
    private boolean needsFrontNumerotation;
    private String frontHtmlClass;
    /**
     * The is prefix is part of the field name, so the accessors are isMasterBlock and
     * setIsMasterBlock rather than isIsMasterBlock.
     */
    private boolean isMasterBlock;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getFull_label() {
        return full_label;
    }
    public void setFull_label(String full_label) {
        this.full_label = full_label;
    }
    public String getSlug() {
        return slug;
    }
    public void setSlug(String slug) {
        this.slug = slug;
    }
    public String getCssClass() {
        return cssClass;
    }
    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }
    public int getInnerId() {
        return innerId;
    }
    public void setInnerId(int innerId) {
        this.innerId = innerId;
    }
    public int getBehavior() {
        return behavior;
    }
    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }
    public boolean isUserActionable() {
        return userActionable;
    }
    public void setUserActionable(boolean userActionable) {
        this.userActionable = userActionable;
    }
    public String getTitlePrefix() {
        return titlePrefix;
    }
    public void setTitlePrefix(String titlePrefix) {
        this.titlePrefix = titlePrefix;
    }
    public int getTitleType() {
        return titleType;
    }
    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }
    public boolean isNeedsFrontNumerotation() {
        return needsFrontNumerotation;
    }
    public void setNeedsFrontNumerotation(boolean needsFrontNumerotation) {
        this.needsFrontNumerotation = needsFrontNumerotation;
    }
    public String getFrontHtmlClass() {
        return frontHtmlClass;
    }
    public void setFrontHtmlClass(String frontHtmlClass) {
        this.frontHtmlClass = frontHtmlClass;
    }
    public boolean isMasterBlock() {
        return isMasterBlock;
    }
    /**
     * The parameter name differs from the field, so the assignment needs no this. qualifier.
     */
    public void setIsMasterBlock(boolean masterBlock) {
        isMasterBlock = masterBlock;
    }

    @Override
    public String toString() {
        // Every field after id starts on a new line, so the 13 fields print across 13 lines.
        // String fields are wrapped in single quotes, and an unset one prints as 'null'.
        return "Type{" +
                "id=" + id +
                ",\n name='" + name + '\'' +
                ",\n full_label='" + full_label + '\'' +
                ",\n slug='" + slug + '\'' +
                ",\n cssClass='" + cssClass + '\'' +
                ",\n innerId=" + innerId +
                ",\n behavior=" + behavior +
                ",\n userActionable=" + userActionable +
                ",\n titlePrefix='" + titlePrefix + '\'' +
                ",\n titleType=" + titleType +
                ",\n needsFrontNumerotation=" + needsFrontNumerotation +
                ",\n frontHtmlClass='" + frontHtmlClass + '\'' +
                ",\n isMasterBlock=" + isMasterBlock +
                '}';
    }
}
