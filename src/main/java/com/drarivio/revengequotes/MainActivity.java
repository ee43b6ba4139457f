/*
 * Shows one quote at a time from the bundled quotes.json asset, with its name and its position,
 * and moves through them with button handlers that take a View. A QuoteReader built in onCreate
 * from the activity's private preferences and the asset stream holds the current place. Each
 * handler asks it for a quote, then showQuote redraws all three text views.
 */
package com.drarivio.revengequotes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

public class MainActivity extends Activity {
    private QuoteReader quoteReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            quoteReader = new QuoteReader(getPreferences(MODE_PRIVATE), getAssets().open("quotes.json"));
        } catch (IOException e) {
            // An unreadable asset ends creation here, so the click handlers never run with a null
            // quoteReader.
            throw new RuntimeException(e);
        }
        showQuote(quoteReader.getCurrentQuote());
    }

    public void previous(View view) {
        showQuote(quoteReader.getPreviousQuote());
    }

    public void random(View view) {
        showQuote(quoteReader.getRandomQuote());
    }

    public void next(View view) {
        showQuote(quoteReader.getNextQuote());
    }

    private void showQuote(Quote q) {
        ((TextView) findViewById(R.id.quote)).setText(q.getQuote());
        ((TextView) findViewById(R.id.name)).setText(q.getName());
        ((TextView) findViewById(R.id.position)).setText(quoteReader.getPosition());
    }
}
