package org.drarevik.hindishabdkosh;

/**
 * A dictionary entry: a is its id in HindiDict, and toString() gives its text, which the row shows
 * and the list's filter matches.
 */
public class Word {
    public int a;
    private String word;

    public Word(int a, String word) {
        this.a = a;
        this.word = word;
    }

    @Override
    public String toString() {
        return word;
    }
}
