/*
 * Plain holder for one poem row; FavoriteActivity fills one per fav row through the setters and
 * passes the list to PLRvAdapter.
 */
package com.elvotro.group.diwaneghalib;

/**
 * One poem in a list: its id in POEMS (or fav), its title and its text.
 */
public class PLModel {
    /**
     * Either a POEMS id or a fav _id; both hold the same poem id.
     */
    private int m_id;
    private String m_title;
    private String m_data;

    public int getM_id() {
        return m_id;
    }

    public void setM_id(int m_id) {
        this.m_id = m_id;
    }

    public String getM_title() {
        return m_title;
    }

    public void setM_title(String m_title) {
        this.m_title = m_title;
    }

    public String getM_data() {
        return m_data;
    }

    public void setM_data(String m_data) {
        this.m_data = m_data;
    }
}
