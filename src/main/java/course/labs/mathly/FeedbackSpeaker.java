/*
 * Speaks short praise or encouragement through the platform text-to-speech engine. The constructor
 * starts the engine with this object as its init listener and fills two lists of ten messages.
 * onInit marks the speaker usable only when the engine reports success. Until then speakFeedback
 * says nothing, and each spoken message is picked at random without repeating the previous pick.
 */
package course.labs.mathly;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class FeedbackSpeaker implements TextToSpeech.OnInitListener {

    /**
     * Static, so the last index picked is shared by every FeedbackSpeaker instance; -99 matches no
     * real index.
     */
    private static int lastIndex = -99;
    TextToSpeech tts;
    Random random;
    private boolean ready = false;
    List positiveMessages = new ArrayList();
    List negativeMessages = new ArrayList();
    private boolean initialized = false;
    private int index = 0;

    public FeedbackSpeaker(Context context) {
        this.tts = new TextToSpeech(context, this);
        positiveMessages.add("Excellent!");
        positiveMessages.add("Awesome!");
        positiveMessages.add("Nice work!");
        positiveMessages.add("Well done!");
        positiveMessages.add("Way to go!");
        positiveMessages.add("Fabulous!");
        positiveMessages.add("Incredible!");
        positiveMessages.add("Good job!");
        positiveMessages.add("You rock!");
        positiveMessages.add("How could you do that?");

        negativeMessages.add("Not quite correct!");
        negativeMessages.add("Better luck next time!");
        negativeMessages.add("Keep trying!");
        negativeMessages.add("Good try!");
        negativeMessages.add("Slightly off!");
        negativeMessages.add("Oops!");
        negativeMessages.add("Almost!");
        negativeMessages.add("Good effort, but not quite still!");
        negativeMessages.add("Don't give up!");
        negativeMessages.add("Pretty close!");

        random = new Random();
    }

    // queues 1.2 seconds of silence
    public final void pause() {
        // QUEUE_ADD puts the silence after any speech already queued.
        this.tts.playSilence(1200, TextToSpeech.QUEUE_ADD, null);
    }

    public final void speakFeedback(Integer param) {
        if ((this.ready)) {
            if (this.initialized) {
                // Redraws until the index differs from the previous one, so the same slot is never
                // used twice in a row. Both lists hold ten entries, so the index fits either.
                do {
                    this.index = this.random.nextInt(this.positiveMessages.size());
                } while (this.index == lastIndex);
                lastIndex = this.index;

                String text = "";
                // 0 picks praise and 1 picks encouragement; any other value leaves the text empty.
                if (param == 0) {
                    text = (String) this.positiveMessages.get(this.index);
                } else if (param == 1) {
                    text = (String) this.negativeMessages.get(this.index);
                }

                // QUEUE_FLUSH drops any speech still queued, including silence added by pause(),
                // so the new message plays at once.
                this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    public final void onInit(int status) {
        // US English is set only after a successful start; both flags become true together here.
        if ((status == TextToSpeech.SUCCESS)) {
            this.tts.setLanguage(Locale.US);
            this.ready = true;
            this.initialized = true;
        } else
            this.ready = false;
    }
}
