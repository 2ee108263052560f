/*
 * Tests NPCEditor end to end through its Swing window. Each test resets the editor's static fields
 * and data folder, then starts the window on the event thread. It acts through helpers that find
 * components by type or button text, and it asserts on table rows, list contents, dialog messages
 * and saved files. A daemon thread answers each JOptionPane from the shared answers queue and
 * records its message, so a click that opens modal dialogs returns only after they close. restart
 * rebuilds the window, so later assertions check what was saved rather than what is held in
 * memory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the editor's window as a user does: main starts it on data/npcs/ (a copy of
 * stubs/data/npcs/ under target/test-run), buttons are clicked, table cells set and each dialog
 * is answered in turn from a queue. Needs a display.
 */
public class NPCEditorTest {

    /**
     * Indexes into find(JTable.class), which lists tables in depth-first component order; these
     * values assume the tab pages hold the tables in this order.
     */
    static final int DEFINITIONS = 0, BONUSES = 1, DROPS = 2, SPAWNS = 3;
    static final String DEFINITION_FILE = "data/npcs/unpackedCombatDefinitionsList.txt";
    /**
     * One reply is polled per dialog, in the order the dialogs appear; a concurrent queue is used
     * because the answering thread polls while the test thread adds.
     */
    static final ConcurrentLinkedQueue<String> answers = new ConcurrentLinkedQueue<String>();
    /**
     * A Vector because the answering thread appends messages while the test thread reads them.
     */
    static final List<String> messages = new Vector<String>();

    @BeforeClass
    public static void answerDialogs() {
        Thread t = new Thread() {
            public void run() {
                JOptionPane last = null;
                while (true) {
                    // Polls every window every 10 ms; a showing JDialog is cast on the assumption
                    // that its first content component is a JOptionPane.
                    for (Window w : Window.getWindows())
                        if (w instanceof JDialog && w.isShowing()) {
                            final JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                            // A dialog stays showing until the queued answer closes it, so the
                            // same pane is seen on several polls; comparing with last answers each
                            // pane once.
                            if (pane != last) {
                                last = pane;
                                messages.add(String.valueOf(pane.getMessage()));
                                // An empty queue yields null, which is still sent with OK, so an
                                // unexpected dialog closes instead of blocking the test forever.
                                final String answer = answers.poll();
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        // Pane values are set on the event thread; setting the
                                        // value to OK_OPTION closes the dialog and lets the
                                        // editor's show call return the input.
                                        pane.setInputValue(answer);
                                        pane.setValue(JOptionPane.OK_OPTION);
                                    }
                                });
                            }
                        }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        // Daemon, so the endless polling loop does not keep the JVM alive after the tests finish.
        t.setDaemon(true);
        t.start();
    }

    @Before
    public void copyStandIn() throws IOException {
        // Overwrites earlier tests' saves with the files from stubs/data/npcs under the basedir
        // property, so every test starts from the same data.
        File dir = new File("data/npcs");
        dir.mkdirs();
        for (File f : new File(System.getProperty("basedir"), "stubs/data/npcs").listFiles())
            Files.write(new File(dir, f.getName()).toPath(), Files.readAllBytes(f.toPath()));
        // These fields are static and outlive a disposed frame, so they are set back before each
        // test.
        NPCEditor.PATH = "data/npcs/";
        NPCEditor.byNPC = true;
        NPCEditor.currentSelected = 0;
        messages.clear();
        answers.clear();
    }

    @After
    public void close() throws Exception {
        // Disposes on the event thread; the next start builds a fresh frame.
        onScreen(new Runnable() {
            public void run() {
                NPCEditor.frame.dispose();
            }
        });
    }

    static void onScreen(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void start(String... replies) throws Exception {
        // Replies are queued before main runs because main itself may open dialogs, such as the
        // prompt for a missing folder.
        answers.addAll(Arrays.asList(replies));
        // On the event thread, so that building the window does not race the previous test's.
        onScreen(new Runnable() {
            public void run() {
                NPCEditor.main(new String[0]);
            }
        });
        // Fails when a test supplies more replies than dialogs appeared.
        assertTrue("unanswered: " + answers, answers.isEmpty());
    }

    void restart() throws Exception {
        close();
        // byNPC is static, and a test may have switched to the by-drop view before restarting.
        NPCEditor.byNPC = true;
        start();
    }

    static <T> List<T> find(Container c, Class<T> type, List<T> out) {
        // Depth first, a parent before its children, so tables nested in scroll panes and in tab
        // pages that are not selected are found too.
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                out.add(type.cast(k));
            if (k instanceof Container)
                find((Container) k, type, out);
        }
        return out;
    }

    static <T> List<T> find(Class<T> type) {
        return find(NPCEditor.frame.getContentPane(), type, new ArrayList<T>());
    }

    /** Clicks the button with this text; replies answer the dialogs it opens, in order. */
    static void click(String text, String... replies) throws Exception {
        answers.addAll(Arrays.asList(replies));
        // Every button with this text is clicked, in find order; doClick runs on the event thread
        // and blocks while its modal dialogs are open.
        for (final AbstractButton b : find(AbstractButton.class))
            if (text.equals(b.getText()))
                onScreen(new Runnable() {
                    public void run() {
                        b.doClick();
                    }
                });
        assertTrue("unanswered: " + answers, answers.isEmpty());
    }

    static void edit(int table, final int row, final int column, final String value) throws Exception {
        final JTable t = find(JTable.class).get(table);
        onScreen(new Runnable() {
            public void run() {
                // Goes through the table as a user edit would, always with a String; the column is
                // a view index.
                t.setValueAt(value, row, column);
            }
        });
    }

    static void selectRow(int table, final int row) throws Exception {
        final JTable t = find(JTable.class).get(table);
        onScreen(new Runnable() {
            public void run() {
                t.setRowSelectionInterval(row, row);
            }
        });
    }

    static void select(final int value) throws Exception {
        final JList<?> list = find(JList.class).get(0);
        onScreen(new Runnable() {
            public void run() {
                // The int is boxed, so it matches only list elements that are equal Integers.
                list.setSelectedValue(value, true);
            }
        });
    }

    /** The table's rows, each as its cells joined by commas. */
    static List<String> rows(int table) {
        JTable t = find(JTable.class).get(table);
        List<String> rows = new ArrayList<String>();
        for (int r = 0; r < t.getRowCount(); r++) {
            // For example, the first definition row gives "1,3,5387,...,PASSIVE,//Chicken", with
            // the comment cell last.
            String row = "" + t.getValueAt(r, 0);
            for (int c = 1; c < t.getColumnCount(); c++)
                row += "," + t.getValueAt(r, c);
            rows.add(row);
        }
        return rows;
    }

    static List<String> column0(int table) {
        List<String> ids = new ArrayList<String>();
        // For example, "995,25.5,10-20" gives "995".
        for (String row : rows(table))
            ids.add(row.split(",")[0]);
        return ids;
    }

    static String list() {
        ListModel<?> model = find(JList.class).get(0).getModel();
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < model.getSize(); i++)
            items.add(model.getElementAt(i));
        // Formatted as a list, for example "[1, 3, 5, 9]".
        return items.toString();
    }

    static String read(String file) throws IOException {
        return new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
    }

    static void write(String file, String text) throws IOException {
        // The path must name a directory, otherwise getParentFile returns null.
        new File(file).getParentFile().mkdirs();
        Files.write(new File(file).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void startAsksForAMissingFolderAndShowsEveryFileInIdOrder() throws Exception {
        // No data exists under this folder, so main asks for one, and the queued "data/npcs/" is
        // the reply.
        NPCEditor.PATH = "nowhere/";
        start("data/npcs/");
        assertEquals("Please enter the a cannot locate default. Type exit to close.", messages.get(0));
        assertEquals("NPC Editor", NPCEditor.frame.getTitle());
        JTabbedPane tabs = find(JTabbedPane.class).get(0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(tabs.getTitleAt(i));
        assertEquals(Arrays.asList("Instructions", "Combat Definitions", "Combat Bonuses", "Drops", "Spawns"), titles);
        assertEquals("1,3,5387,5388,5389,4,2,20,1,MELEE,-1,-1,PASSIVE,//Chicken", rows(DEFINITIONS).get(0));
        assertEquals(Arrays.asList("1", "3", "5", "9"), column0(DEFINITIONS));
        assertEquals(Arrays.asList("1", "3", "5", "9"), column0(BONUSES));
        // Spawns keep one row per spawn, so id 3 appears twice.
        assertEquals(Arrays.asList("1", "3", "3", "5", "9"), column0(SPAWNS));
        assertEquals("[1, 3, 5, 9]", list());
    }

    @Test
    public void changeDefaultLocationShowsAndSavesTheChosenFolder() throws Exception {
        write("other/unpackedCombatDefinitionsList.txt", "//Guard\n7 - 22 390 388 836 5 2 25 3 MELEE -1 -1 PASSIVE\n");
        write("other/unpackedBonuses.txt", "7 - 4 4 4 0 0 10 10 10 0 10\n");
        write("other/unpackedSpawnsList.txt", "7 - 3210 3210 0");
        start();
        click("Change Default Location", "other/");
        assertEquals(Arrays.asList("7"), column0(DEFINITIONS));
        assertEquals(Arrays.asList("7,4,4,4,0,0,10,10,10,0,10"), rows(BONUSES));
        assertEquals(Arrays.asList("7,3210,3210,0"), rows(SPAWNS));
        edit(DEFINITIONS, 0, 1, "30");
        click("Save Combat Definitions");
        assertEquals("//Guard\n7 - 30 390 388 836 5 2 25 3 MELEE -1 -1 PASSIVE\n", read("other/unpackedCombatDefinitionsList.txt"));
        // Saving writes only into the chosen folder; the default definitions file keeps its old
        // contents.
        assertTrue(read(DEFINITION_FILE).startsWith("//Chicken\n1 - 3 "));
    }

    @Test
    public void definitionEditsAddsAndRemovesAreSavedInIdOrder() throws Exception {
        start();
        edit(DEFINITIONS, 1, 1, "8");
        edit(DEFINITIONS, 1, 9, "RANGE");
        edit(DEFINITIONS, 1, 13, "//Farmer");
        click("Save Combat Definitions");
        // Column 1 is the first value after " - ", column 9 the attack style and column 13 the
        // comment written above the line.
        assertTrue(read(DEFINITION_FILE).contains("//Farmer\n3 - 8 422 424 836 4 2 20 1 RANGE -1 -1 PASSIVE\n//Goblin\n"));
        click("Add New Combat Definition", "4");
        assertEquals(Arrays.asList("1", "3", "4", "5", "9"), column0(DEFINITIONS));
        // A new id gets default values and an empty "//" comment, and it is written in id order
        // before 5.
        assertTrue(read(DEFINITION_FILE).contains("PASSIVE\n//\n4 - 100 -1 -1 -1 -1 -1 -1 -1 MELEE -1 -1 PASSIVE\n//Goblin\n"));
        click("Remove Comat Definition", "9");
        assertEquals(Arrays.asList("1", "3", "4", "5"), column0(DEFINITIONS));
        assertFalse(read(DEFINITION_FILE).contains("9 - "));
        click("Add New Combat Definition", "four");
        assertEquals("Please enter vaild integer.", messages.get(messages.size() - 1));
    }

    @Test
    public void commentsStayWithTheirDefinitionsWhenTheFileIsNotInIdOrder() throws Exception {
        String goblin = "5 - 10 6184 6183 6182 4 2 30 2 MELEE -1 -1 PASSIVE\n";
        String man = "3 - 7 422 424 836 4 2 20 1 MELEE -1 -1 PASSIVE\n";
        write(DEFINITION_FILE, "//Definitions\n//Goblin\n" + goblin + "//Man\n" + man);
        start();
        // Comment lines above a definition stay with it, and consecutive ones are joined by a
        // newline; rows sort by id, so 3 comes before 5 although the file lists 5 first.
        assertEquals(Arrays.asList("3,7,422,424,836,4,2,20,1,MELEE,-1,-1,PASSIVE,//Man", "5,10,6184,6183,6182,4,2,30,2,MELEE,-1,-1,PASSIVE,//Definitions\n//Goblin"), rows(DEFINITIONS));
        click("Save Combat Definitions");
        assertEquals("//Man\n" + man + "//Definitions\n//Goblin\n" + goblin, read(DEFINITION_FILE));
    }

    @Test
    public void definitionLinesWithoutACommentAboveGetThePlaceholder() throws Exception {
        write("data/pairs.txt", "1 - a\n//Man\n3 - b\n5 - c\n");
        // Only definition lines are returned, and commentsSorted is filled at the same indexes,
        // with "//" where no comment precedes a line.
        assertEquals(Arrays.asList("1 - a", "3 - b", "5 - c"), Arrays.asList(NPCEditor.readLinesFromTextFile("data/pairs.txt")));
        assertEquals(Arrays.asList("//", "//Man", "//"), Arrays.asList(NPCEditor.commentsSorted));
    }

    @Test
    public void bonusEditsAddsAndRemovesAreSavedInIdOrder() throws Exception {
        start();
        edit(BONUSES, 0, 6, "-40");
        click("Add Combat Bonus", "4");
        click("Remove Combat Bonus", "9");
        assertEquals(Arrays.asList("1", "3", "4", "5"), column0(BONUSES));
        click("Save Combat Bonus");
        // A new bonus id such as 4 gets -1 in all ten columns.
        assertEquals("1 - 0 0 0 0 0 -40 -42 -42 -42 -42\n3 - 0 0 0 0 0 0 0 0 0 0\n4 - -1 -1 -1 -1 -1 -1 -1 -1 -1 -1\n"
                        + "5 - 0 0 0 0 0 -21 -21 -21 -21 -21\n", read("data/npcs/unpackedBonuses.txt"));
    }

    @Test
    public void dropEditsByNpcAreSavedAndReadBackAtTheNextStart() throws Exception {
        start();
        select(3);
        edit(DROPS, 1, 1, "25.5");
        // The new item goes to the top: 3's rows [526, 995] become [4151, 526, 995], so removing
        // row 1 drops 526.
        click("Add Item To Table", "4151");
        selectRow(DROPS, 1);
        click("Remove Item From Table");
        assertEquals(Arrays.asList("4151,0.0,1", "995,25.5,10-20"), rows(DROPS));
        click("Add Item To List", "7");
        click("Remove Item From List", "1");
        // "3,4" copies 3's drops to new NPC 4; editing 4 afterwards leaves 3 unchanged, so the
        // copy is separate.
        click("Duplicate", "3,4");
        assertEquals("[3, 4, 5, 7, 9]", list());
        select(4);
        edit(DROPS, 0, 1, "60.0");
        select(3);
        assertEquals(Arrays.asList("4151,0.0,1", "995,25.5,10-20"), rows(DROPS));
        click("Save NPC Drops");
        restart();
        assertEquals("[3, 4, 5, 7, 9]", list());
        select(4);
        assertEquals(Arrays.asList("4151,60.0,1", "995,25.5,10-20"), rows(DROPS));
        select(7);
        // An NPC added to the list starts with one drop of item 0, rate 0.0 and amount 1.
        assertEquals(Arrays.asList("0,0.0,1"), rows(DROPS));
    }

    @Test
    public void dropRulesForRareRowsAndAmounts() throws Exception {
        start();
        select(5);
        click("Add Item To Table", "not a number");
        // A non-numeric item id adds a rare row at the end.
        assertEquals(Arrays.asList("rare,0.0,1", "526,100.0,1", "rare,0.0,1"), rows(DROPS));
        selectRow(DROPS, 2);
        click("Remove Item From Table");
        // Removing the rare row 2 also removes the rare row 0, leaving only 526.
        assertEquals(Arrays.asList("526,100.0,1"), rows(DROPS));
        edit(DROPS, 0, 2, "7");
        select(3);
        select(5);
        assertEquals(Arrays.asList("526,100.0,7"), rows(DROPS));
        edit(DROPS, 0, 2, "20-10");
        click("Save NPC Drops");
        restart();
        select(5);
        // The amount shows one number when min equals max; "20-10" is saved and read back as
        // 10-20.
        assertEquals(Arrays.asList("526,100.0,10-20"), rows(DROPS));
    }

    @Test
    public void startsWithNoDropsFileAndAddsTheFirstNpc() throws Exception {
        new File("data/npcs/packedDrops.d").delete();
        start();
        assertEquals("[]", list());
        click("Add Item To List", "3");
        assertEquals("[3]", list());
    }

    @Test
    public void itemIdEditsApplyToTheDropShownInThatRow() throws Exception {
        start();
        select(3);
        edit(DROPS, 1, 0, "1333");
        edit(DROPS, 0, 0, "rare");
        select(5);
        select(3);
        // Typing "rare" keeps the row's rate of 100.0 in memory, but NPCDrops.init reads any rare
        // drop back as rate 0.0, as the check after restart shows.
        assertEquals(Arrays.asList("rare,100.0,1", "1333,50.0,10-20"), rows(DROPS));
        click("Save NPC Drops");
        restart();
        select(3);
        assertEquals(Arrays.asList("rare,0.0,1", "1333,50.0,10-20"), rows(DROPS));
    }

    @Test
    public void npcIdsAboveEveryListedIdAreAddedOnce() throws Exception {
        start();
        click("Add Item To List", "12");
        click("Add Item To List", "12");
        click("Duplicate", "3,20");
        click("Save NPC Drops");
        restart();
        // Adding 12 twice leaves one 12, and "3,20" copies 3's drops to 20.
        assertEquals("[1, 3, 5, 9, 12, 20]", list());
        select(12);
        assertEquals(Arrays.asList("0,0.0,1"), rows(DROPS));
        select(20);
        assertEquals(Arrays.asList("526,100.0,1", "995,50.0,10-20"), rows(DROPS));
    }

    @Test
    public void dropsByItemListNpcsAndRemoveTheItemFromOne() throws Exception {
        start();
        click("Search by Drop");
        // In by-drop mode the list holds item ids, and each row holds an NPC id, rate and amount.
        assertEquals("[0, 526, 995, 1333]", list());
        select(526);
        assertEquals(Arrays.asList("1,100.0,1", "3,100.0,1", "5,100.0,1"), rows(DROPS));
        selectRow(DROPS, 1);
        click("Remove Item From Table");
        // Removing row 1 takes item 526 from NPC 3 only.
        assertEquals(Arrays.asList("1", "5"), column0(DROPS));
        click("Search by NPC");
        assertEquals("[1, 3, 5, 9]", list());
        select(3);
        assertEquals(Arrays.asList("995,50.0,10-20"), rows(DROPS));
    }

    @Test
    public void byDropAddGivesTheItemOnlyToAnNpcWithDrops() throws Exception {
        start();
        click("Search by Drop");
        select(995);
        click("Add Item To Table", "5");
        click("Add Item To Table", "7");
        // Item 995 is added for NPC 5 but not for 7, which has no drops entry; a new drop gets
        // rate 0.0 and amount 1 and goes first.
        assertEquals(Arrays.asList("3", "5"), column0(DROPS));
        click("Save NPC Drops");
        restart();
        assertEquals("[1, 3, 5, 9]", list());
        select(5);
        assertEquals(Arrays.asList("995,0.0,1", "526,100.0,1", "rare,0.0,1"), rows(DROPS));
    }

    @Test
    public void byDropRemoveFromListKeepsTheNpcWithThatId() throws Exception {
        start();
        select(3);
        click("Add Item To Table", "5");
        click("Search by Drop");
        select(5);
        // Removes item 5 from every NPC that drops it, here NPC 3; NPC 5 keeps its own drops.
        click("Remove Item From List");
        assertEquals("[0, 526, 995, 1333]", list());
        click("Search by NPC");
        select(5);
        assertEquals(Arrays.asList("526,100.0,1", "rare,0.0,1"), rows(DROPS));
        select(3);
        assertEquals(Arrays.asList("526,100.0,1", "995,50.0,10-20"), rows(DROPS));
    }

    @Test
    public void spawnEditsAddsAndRemovesAreSavedInIdOrder() throws Exception {
        start();
        edit(SPAWNS, 0, 1, "3240");
        click("Add NPC Spawn", "3");
        // A new spawn has -1 in all three columns and sorts ahead of the existing spawns of id 3.
        assertEquals(Arrays.asList("1,3240,3295,0", "3,-1,-1,-1", "3,3222,3218,0", "3,3225,3220,0", "5,3250,3230,0", "9,3085,3236,0"), rows(SPAWNS));
        selectRow(SPAWNS, 5);
        click("Remove NPC Spawn");
        click("Save NPC Spawns");
        // Row 5, NPC 9, is removed; spawn lines are joined by newlines with none after the last.
        assertEquals("1 - 3240 3295 0\n3 - -1 -1 -1\n3 - 3222 3218 0\n3 - 3225 3220 0\n5 - 3250 3230 0", read("data/npcs/unpackedSpawnsList.txt"));
    }
}
