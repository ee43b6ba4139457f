/*
 * Serves quotes from a JSON array read from a stream, tracking a current position that is
 * persisted in shared preferences. The constructor loads the array, then restores the saved
 * position. Each navigation method moves the position, wrapping at the ends, before calling
 * getQuote, which builds a Quote from the entry's name and quote fields and saves the position.
 */
package com.drarivio.revengequotes;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteReader {
    private static final String PREFERENCE_INDEX = "com.drarivio.revengequotes.PREFERENCE_INDEX";
    private JSONArray jsonFile;
    private int currentPosition = 0;
    private int maxPosition = 0;
    private boolean loadedSafely = false;
    private SharedPreferences sharedPref;

    public QuoteReader(SharedPreferences sp, InputStream is) {
        super();

        sharedPref = sp;

        loadedSafely = loadJSONFromAsset(is);

        // A restored index beyond the array's length is kept as is; getQuote then returns an empty
        // Quote until navigation moves the position.
        readCurrentIndex();

    }

    private boolean loadJSONFromAsset(InputStream inputStream) {
        boolean loaded;
        try {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");
            jsonFile = new JSONArray(json);
            // When loading fails, maxPosition stays 0, so every index counts as out of range.
            maxPosition = jsonFile.length();
            loaded = true;
        } catch (IOException e) {
            loaded = false;
        } catch (JSONException e) {
            loaded = false;
        }

        return loaded;
    }

    public Quote getQuote(int index) {
        // Returned with only formatted empty fields when loading failed, the index is out of range
        // or an entry lacks a field.
        Quote q = new Quote();

        if(loadedSafely) {
            if((index >= 0) && (index < maxPosition)) {
                try {
                    JSONObject quoteData = jsonFile.getJSONObject(index);
                    String name = quoteData.getString("name");
                    String quote = quoteData.getString("quote");
                    q.setName(name);
                    q.setQuote(quote);
                    // Saves currentPosition, not the index argument.
                    saveCurrentIndex();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return q;
    }

    public Quote getCurrentQuote () {
        return getQuote(currentPosition);
    }

    public Quote getNextQuote () {
        currentPosition++;
        // Wraps forward: with 5 entries, position 4 becomes 5, then 0.
        if (currentPosition >= maxPosition)
            currentPosition = 0;

        return getQuote(currentPosition);
    }

    public Quote getPreviousQuote() {
        currentPosition--;
        if (currentPosition < 0)
            currentPosition = maxPosition - 1;

        return getQuote(currentPosition);
    }

    public Quote getRandomQuote() {
        // Math.random is in [0,1), so with 5 entries the index is 0 to 4.
        currentPosition = (int)(Math.random()*maxPosition);

        return getQuote(currentPosition);
    }

    private void saveCurrentIndex() {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(PREFERENCE_INDEX, currentPosition);
        editor.commit();
    }

    private void readCurrentIndex() {
        currentPosition = sharedPref.getInt(PREFERENCE_INDEX, 0);
    }


    public int getMaxPosition() {
        return maxPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public String getPosition() {
        // One-based for display: position 0 of 5 entries gives "1/5".
        return (currentPosition+1) + "/" + maxPosition;
    }


}
