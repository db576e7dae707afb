/*
 * Builds a panel of setting rows: addBoolOption adds one button that toggles a Boolean box, and
 * addEnumOptions adds a row of buttons that pick an enum value. Each row is placed at startY, and
 * startY then moves by rowStep. Each click writes the box, saves Globals.debugConfig and retints
 * the row, green for true or the chosen value and white otherwise. SettingsScreen's bind methods
 * reach this object only through GameState.customUI, which onAttach sets before bindAll runs.
 */
package game.ui;

import app.components.ComponentHealth;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.ui3.Component;
import callback.BindingResult;
import core.Box;
import graphic.TextLabel;
import app.collections.PrintList;

public class CustomUI extends Component<CustomUI> {

    /**
     * These values are shared by every instance, except startY, which is each instance's own and
     * grows by rowStep per row: -100, -135, -170.
     */
    public static float labelScale = 0.7f;
    public float startY = -100;
    public static float rowStep = -35f;
    public static float offsetX = 30;
    public static float spacing = 20;


    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onAttach() {
        // Registers this as the target of SettingsScreen bindings, loads the saved value, then
        // shows a row for each of its settings.
        GameState.customUI = this;
        Globals.debugConfig.parseValue();
        Globals.debugConfig.value.bindAll();
    }

    public final void addBoolOption(String name, Box<Boolean> option) {
        // The button starts with no action; one is set further down, once the label it retints
        // exists.
        var label = target.addChildTextButton(name,name,Globals.defaultFont, null,null).target.translateX(offsetX).getFirstText();
        var text = label.setAlignment(8).setFontScale(labelScale);
        BindingResult action = () -> {
            // option.value must not be null, because ^= unboxes it.
            option.value ^= true;
            Globals.debugConfig.saveValue();
            text.setTint(option.value ? TextStyles.green : TextStyles.white);
        };

        text.getNode().getButton().setAction(action);

        // The first tint shows the loaded value before any click.
        text.setTint(option.value ? TextStyles.green : TextStyles.white);
        text.setNodeY(startY);
        startY += rowStep;
    }

    public final <TEnum extends Enum<TEnum>> void addEnumOptions(TEnum[] options, Box<TEnum> variable) {
        var parent = target.createChild("TEnum parent");
        PrintList<TextLabel> labels = new PrintList<>();
        // posX grows by each label's width plus spacing, so labels 40 and 60 wide are placed at x
        // 30, 90 and 170.
        float posX = 0;

        for (var entry : new PrintList<Object>(options).entries()) {
            Enum choice = (Enum) entry.value;
            var pair = parent.addChildTextButton(choice.toString(),choice.toString(),Globals.defaultFont,null,null);
            var label = pair.target.translateX(offsetX + posX).getFirstText()
                    .setFontScale(labelScale).setAlignment(8);

            posX += label.getTextWidth() + spacing;
            labels.add(label);

            // labels is still being filled by this loop, but the action runs only on a click, when
            // it holds every label of the row. The click whitens them all and then greens the
            // chosen one.
            BindingResult action = () -> {
                    variable.value = (TEnum) choice;
                    Globals.debugConfig.saveValue();
                    for (TextLabel other : labels) other.setTint(TextStyles.white);
                    label.setTint(TextStyles.green);
            };
            label.getNode().getButton().setAction(action);
            // Comparing with == is enough here, because each enum constant is a single instance.
            label.setTint(variable.value == choice ? TextStyles.green : TextStyles.white);
        }

        // Label x positions are relative to this parent, so only the parent is moved to the row's
        // y.
        parent.setY(startY);
        startY += rowStep;
    }
}
