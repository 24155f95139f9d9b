package org.drarevik.hindishabdkosh;

/**
 * A dictionary entry: id is its row id in HindiDict, and toString() gives its text, which the row
 * shows and the list's filter matches.
 */
public class Word {
    public int id;
    private String word;

    public Word(int id, String word) {
        this.id = id;
        this.word = word;
    }

    @Override
    public String toString() {
        return word;
    }
}
