package api;

/**
 * The connection callbacks handed to a client when it is built.
 */
public interface ApiConnection
{
	interface Callbacks
	{
	}

	interface FailureListener
	{
	}
}
