package unnamed;

/**
 * A form value sent with a server action (the action screen fills it).
 */
public class ActionExtra {
}
