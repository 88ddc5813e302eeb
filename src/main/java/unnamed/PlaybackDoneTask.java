package unnamed;

/** what StreamPlayer's loop (TaskRunner 18) posts when the file ends. */
public class PlaybackDoneTask implements Runnable {
    public final Runnable then;

    public PlaybackDoneTask(Runnable then) {
        this.then = then;
    }

    @Override
    public void run() {
        if (then != null) then.run();
    }
}
