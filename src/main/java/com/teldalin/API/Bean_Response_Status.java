package com.teldalin.API;

import java.util.List;

/**
 * The frame server's answer: a status, "success" when the category has frames, and their data.
 */
public class Bean_Response_Status {
    private String status;
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One frame: the address of its picture.
     */
    public static class Datum {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
