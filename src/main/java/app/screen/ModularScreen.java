/*
 * Screen base that owns one play module. attachModule gets or adds the module component, stores it
 * in module and points the module's screen back at this screen. onAttach is final and empty.
 */
package app.screen;

import app.components.ComponentHealth;
import game.play.PlayModule;
import game.play.Screen;

public abstract class ModularScreen<TScreen extends ModularScreen<TScreen, TModule>, TModule extends PlayModule<TModule, TScreen>> extends Screen<TScreen> {
	static { ComponentHealth.allValid(); }
	
	public TModule module;
	
	public final TModule attachModule(Class<TModule> moduleClass) {
		PlayModule created = this.<TModule>getOrAddComponent(moduleClass);
		module = (TModule) created;
		created.screen = this;
		return (TModule) created;
	}
	
	@Override public final void onAttach() { }
}
