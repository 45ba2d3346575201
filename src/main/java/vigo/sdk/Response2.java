/*
 * Request result holder; EventSender treats a status of -1 as a failed send.
 */
package vigo.sdk;

public class Response2 {
    public int status = -1;
    public byte[] body = null;
}
