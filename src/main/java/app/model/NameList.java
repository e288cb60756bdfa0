package app.model;

import java.util.ArrayList;

/**
 * Represents a name list
 */
public class NameList {

    /**
     * List header
     */
    public String header;

    /**
     * Actual list containing names
     */
    public ArrayList<String> items;
}
