/*
 * Holds a mutable pair of strings: a category key, paramtername, and its display name, such as
 * "bday" and "Birthday Frame" as FramesCategoryActivity fills them.
 */
package com.teldalin.API;

public class Bean_Frames_Category {
    public Bean_Frames_Category(String paramtername, String name) {
        this.paramtername = paramtername;
        this.name = name;
    }

    private String paramtername;
    private String name;

    public String getParamtername() {
        return paramtername;
    }

    public void setParamtername(String paramtername) {
        this.paramtername = paramtername;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
