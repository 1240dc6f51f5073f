/*
 * Print template entry with a mutable id, name and selected flag; unknown JSON fields are skipped,
 * and selected starts false.
 */
package com.elnora.ydh.agents.data.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 打印模板
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrintModelItemVo {
    /**
     * Boxed, so a missing id stays null rather than 0.
     */
    private Long id;
    private String name;
    private boolean selected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
