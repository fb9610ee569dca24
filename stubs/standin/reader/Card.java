/*
 * Stands in for a resident ID card (or a residence permit for Hong Kong, Macao and Taiwan
 * residents) laid on the Bluetooth reader: its fields come from cards.properties, and record()
 * gives what the card's chip yields through the reader's security module.
 */
package standin.reader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Properties;

/**
 * One card of cards.properties. The fields are the texts printed on the card.
 */
public final class Card {

    /** Where the data file is: beside this class, under the project directory. */
    private static final String DATA_FILE = "stubs/standin/reader/cards.properties";

    public final String key;
    public final String name;
    /** 1 male, 2 female. */
    public final String sex;
    /** GB 3304 nation code, "01" 汉; empty on a permit. */
    public final String nation;
    /** yyyyMMdd */
    public final String birth;
    public final String address;
    public final String id;
    public final String office;
    /** Validity start and end, yyyyMMdd (the end may be 长期). */
    public final String from;
    public final String to;
    /** Pass number of a residence permit; empty on a resident ID card. */
    public final String pass;

    private Card(String key, Properties p) {
        this.key = key;
        name = p.getProperty(key + ".name");
        if (name == null) {
            throw new IllegalArgumentException("no card " + key + " in " + DATA_FILE);
        }
        sex = p.getProperty(key + ".sex", "");
        nation = p.getProperty(key + ".nation", "");
        birth = p.getProperty(key + ".birth", "");
        address = p.getProperty(key + ".address", "");
        id = p.getProperty(key + ".id", "");
        office = p.getProperty(key + ".office", "");
        from = p.getProperty(key + ".from", "");
        to = p.getProperty(key + ".to", "");
        pass = p.getProperty(key + ".pass", "");
    }

    /** The card stored under key in cards.properties. */
    public static Card load(String key) {
        Properties p = new Properties();
        try (InputStream in = open()) {
            p.load(new InputStreamReader(in, Charset.forName("UTF-8")));
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + DATA_FILE, e);
        }
        return new Card(key, p);
    }

    private static InputStream open() throws IOException {
        InputStream in = Card.class.getResourceAsStream("cards.properties");
        if (in != null) {
            return in;
        }
        return new FileInputStream(new File(System.getProperty("user.dir"), DATA_FILE));
    }

    /**
     * The card's record as the reader reads it: 256 bytes of UCS-2 little-endian text, each
     * field space-padded to its width (name 15 characters, sex 1, nation 2, birth 8, address
     * 35, id 18, office 15, from 8, to 8, then pass number 9, issue count 2, 3 reserved, the
     * card type ('J' on a permit) and 3 reserved), then the 1024 bytes of the WLT photo. The
     * data file holds no photo, so those bytes are zero.
     */
    byte[] record() {
        boolean permit = !pass.isEmpty();
        StringBuilder text = new StringBuilder();
        pad(text, name, 15);
        pad(text, sex, 1);
        pad(text, nation, 2);
        pad(text, birth, 8);
        pad(text, address, 35);
        pad(text, id, 18);
        pad(text, office, 15);
        pad(text, from, 8);
        pad(text, to, 8);
        pad(text, pass, 9);
        pad(text, permit ? "00" : "", 2);
        pad(text, "", 3);
        pad(text, permit ? "J" : "", 1);
        pad(text, "", 3);
        byte[] record = new byte[256 + 1024];
        byte[] bytes = text.toString().getBytes(Charset.forName("UTF-16LE"));
        System.arraycopy(bytes, 0, record, 0, bytes.length);
        return record;
    }

    private static void pad(StringBuilder text, String field, int width) {
        text.append(field);
        for (int i = field.length(); i < width; i++) {
            text.append(' ');
        }
    }
}
