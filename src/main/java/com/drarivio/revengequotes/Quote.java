/*
 * Holds one attributed quote, stored already formatted: the setters prefix the name with a dash
 * and wrap the quote in double quotes, and toString joins both with a colon.
 */
package com.drarivio.revengequotes;

public class Quote {
    private String name;
    private String quote;

    public Quote() {
        this("", "");
    }

    public Quote(String name, String quote) {
        setName(name);
        setQuote(quote);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = "- "+name;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = "\"" + quote + "\"";
    }

    public String toString() {
        return name + ": " + quote;
    }
}
