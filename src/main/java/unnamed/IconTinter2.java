package unnamed;

/** Another name for the one icon-tint helper. */
public class IconTinter2 extends IconTinter {
}
