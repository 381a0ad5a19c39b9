package app.io;

/**
 * Channel of untyped messages. Being AutoCloseable, it fits try-with-resources.
 */
public interface MessageChannel extends AutoCloseable {
    /**
     * Puts a message into the channel.
     */
    public void send(final Object message);

    /**
     * @return the next message from the channel
     */
    public Object receive();
}
