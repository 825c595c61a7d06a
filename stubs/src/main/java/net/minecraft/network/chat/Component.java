// Stand-in for Minecraft's Component and MutableComponent: chat text that others can be appended to.
package net.minecraft.network.chat;

public final class Component {
    private final StringBuilder text;

    private Component(String text) {
        this.text = new StringBuilder(text);
    }

    public static Component empty() {
        return new Component("");
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component append(Component other) {
        text.append(other.getString());
        return this;
    }

    public String getString() {
        return text.toString();
    }
}
