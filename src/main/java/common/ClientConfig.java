package common;

/**
 * Settings a client is built with.
 */
public final class ClientConfig
{
}
