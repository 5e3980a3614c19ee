/*
 * Prints the attributes of the running process and, when a file path is given, loads that file as
 * properties, builds a second attribute set from it and prints that too. Each set shows its text
 * form, its status flags, its init error and the entries it writes into a fresh Properties.
 */
import com.sun.trustedsolaris.TsolAttrs;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Prints the security attributes of this process and, given a properties file,
 * those of the remote entity that it describes.
 */
public class ShowAttrs {

    public static void main(String[] args) throws Exception {
        show(new TsolAttrs());
        // With no argument, only the local attributes are printed.
        if (args.length > 0) {
            Properties env = new Properties();
            // Try-with-resources closes the file before the attributes are built from the loaded
            // map.
            try (FileInputStream in = new FileInputStream(args[0])) {
                env.load(in);
            }
            TsolAttrs remote = new TsolAttrs(env);
            System.out.println();
            show(remote);
            System.out.println("isImported: " + remote.isImported());
        }
    }

    private static void show(TsolAttrs attrs) {
        System.out.println(attrs);
        System.out.println("isComplete: " + attrs.isComplete());
        System.out.println("isSystemLabeled: " + attrs.isSystemLabeled());
        System.out.println("isTsol: " + attrs.isTsol());
        System.out.println("getInitError: " + attrs.getInitError());
        Properties props = new Properties();
        attrs.setProperties(props);
        // Properties is a Hashtable, so these lines come out in hash order, not in the order the
        // entries were set.
        props.forEach((key, value) -> System.out.println(key + "=" + value));
    }
}
