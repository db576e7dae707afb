package api;

import android.content.Context;
import android.os.Looper;

import common.ClientConfig;

/**
 * Describes one service API: its name, the builder that makes its client and the key the client
 * is registered under.
 */
public final class ApiSpec<O>
{
	public final String name;
	public final ClientBuilder<?, O> clientBuilder;
	public final Key<?> clientKey;

	public <C extends ServiceClient> ApiSpec(String name, ClientBuilder<C, O> clientBuilder, Key<C> clientKey)
	{
		this.name = name;
		this.clientBuilder = clientBuilder;
		this.clientKey = clientKey;
	}

	/** Options passed to a client builder. */
	public interface Options
	{
	}

	/** A client made by a {@link ClientBuilder}. */
	public interface ServiceClient
	{
	}

	/** Identifies the client of an API; compared by identity. */
	public static final class Key<C extends ServiceClient>
	{
	}

	public abstract static class ClientBuilder<C extends ServiceClient, O>
	{
		public abstract C buildClient(Context context, Looper looper, ClientConfig clientConfig, O options,
									  ApiConnection.Callbacks callbacks, ApiConnection.FailureListener failureListener);
	}
}
