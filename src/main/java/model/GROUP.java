/*
 * Holds a name and a res string.
 */
package model;

public class GROUP {
    public String name;
    public String res;

    /**
     * Argument order is resource first, then name.
     */
    public GROUP(String resource,String name) {
        this.name = name;
        this.res = resource;
    }
}
