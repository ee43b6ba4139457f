/*
 * Drives MainActivity under Robolectric and checks the name, quote and position views after
 * launches and clicks. It also builds QuoteReader directly on in-memory JSON to test bad input.
 * The activity tests expect the bundled asset to hold exactly three quotes in the order of NAMES.
 * They also expect the reader to keep its index in preferences, so a relaunch resumes.
 */
package com.drarivio.revengequotes;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RevengeQuotesTest {
    private static final String[] NAMES = {"- George Herbert", "- Samuel Johnson", "- Marcus Aurelius"};
    /**
     * What a quote with an empty name and text prints as: the dash and the quotation marks stay
     * even when both parts are empty.
     */
    private static final String BLANK = "- : \"\"";
    private MainActivity activity;

    private void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertShown(int index) {
        assertEquals(NAMES[index], text(R.id.name));
        // Position is 1-based over a total of three, so index 0 must read 1/3.
        assertEquals(index + 1 + "/3", text(R.id.position));
    }

    @Test
    public void launchShowsFirstQuote() {
        launch();
        assertEquals("\"Living well is the best revenge.\"", text(R.id.quote));
        assertShown(0);
    }

    @Test
    public void nextStepsForwardAndWraps() {
        launch();
        click(R.id.next);
        assertShown(1);
        click(R.id.next);
        // From index 1 these go to 2, then wrap to 0.
        click(R.id.next);
        assertShown(0);
    }

    @Test
    public void previousWrapsToLastAndStepsBack() {
        launch();
        // From the first quote, previous wraps to the last one, index 2.
        click(R.id.previous);
        assertShown(2);
        click(R.id.previous);
        assertShown(1);
    }

    @Test
    public void randomShowsAQuoteWithItsPosition() {
        launch();
        click(R.id.random);
        // The pick is random, so this reads back the shown position and only checks that the name
        // agrees with it.
        assertShown(Integer.parseInt(text(R.id.position).split("/")[0]) - 1);
    }

    @Test
    public void relaunchShowsLastQuote() {
        launch();
        click(R.id.previous);
        // A second activity starts here, and seeing index 2 shows that the index set by previous
        // was kept in preferences.
        launch();
        assertShown(2);
    }

    @Test
    public void savedPositionPastEndShowsBlankThenNextStartsOver() {
        // Puts index 5, past the three quotes, into the preferences file that getPreferences uses
        // for MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
                .putInt("com.drarivio.revengequotes.PREFERENCE_INDEX", 5).commit();
        launch();
        assertEquals(BLANK, text(R.id.name) + ": " + text(R.id.quote));
        // The out-of-range index is shown as is, 5 + 1 over 3, not clamped.
        assertEquals("6/3", text(R.id.position));
        // Next from index 5 starts over at 0 rather than going to 6.
        click(R.id.next);
        assertShown(0);
    }

    private static QuoteReader reader(String json) {
        // Uses a preferences file apart from the activity's, and the assertions below expect the
        // reader to start at index 0.
        return new QuoteReader(RuntimeEnvironment.getApplication().getSharedPreferences("test", 0),
                new ByteArrayInputStream(json.getBytes()));
    }

    @Test
    public void unparsableFileGivesBlankQuotes() {
        QuoteReader reader = reader("not json");
        assertEquals(BLANK, reader.getCurrentQuote().toString());
        // Nothing parsed gives a total of 0, while index 0 still reads as 1.
        assertEquals("1/0", reader.getPosition());
        assertEquals(BLANK, reader.getPreviousQuote().toString());
    }

    @Test
    public void entryWithoutNameOrQuoteGivesBlankQuote() {
        QuoteReader reader = reader("[{\"name\": \"A\"}, {\"quote\": \"q\"}, {\"name\": \"B\", \"quote\": \"r\"}]");
        // An entry with only a name is blank, and so is the next one, which has only a quote.
        assertEquals(BLANK, reader.getCurrentQuote().toString());
        assertEquals(BLANK, reader.getNextQuote().toString());
        assertEquals("- B: \"r\"", reader.getNextQuote().toString());
    }
}
