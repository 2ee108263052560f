/*
 * Swing editor for NPC combat definitions, combat bonuses, spawns and drops. main settles PATH,
 * loads drops through NPCDrops, and reads the three text files under PATH into id-sorted arrays
 * plus the String[][] rows each table shows. Only then does it build the combatEditor window,
 * whose constructor reads those rows. Cell edits reach tableChanged, which tells the tables apart
 * by column count and updates the matching sorted array in place; add and remove buttons edit an
 * array, write its file and read it back to rebuild the rows. Drops stay in memory as sortedDrops,
 * grouped by ascending NPC id, until saveDrops packs them into a binary file. All data state is
 * static and shared by both classes.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Every loaded array lives here as static state, so the window and the load, edit and write
 * helpers all work on one shared copy.
 */
public class NPCEditor {

    /**
     * The one window, made in main after all data is loaded.
     */
    public static combatEditor frame;
    /**
     * Directory prefix joined straight to each file name, as in PATH + "unpackedBonuses.txt", so
     * it must end with a separator. main and changePathButtonActionPerformed replace it; packFile
     * does not use it.
     */
    public static String PATH = "data/npcs/";

    /**
     * Rows of the definitions table: one String[] per definition in ascending id order, cut from
     * toDataString(comment) at commas. createNPCDefinitionDataArray rebuilds it whole rather than
     * editing it.
     */
    public static String[][] NPCdefinitionData;
    /**
     * Positions give meaning to edits: 0 to 8, 10 and 11 go through the int setter, 9 and 12
     * through the String setter, and 13 is the comment. The length, 14, is also how tableChanged
     * recognises this table, so adding a column changes that test.
     */
    public static String[] NPCDefinitionColumns = {"NPC Id", "HitPoints", "AttAnim", "DefAnim", "DeathAnim", "AttDelay", "DeathDelay", "RespawnDelay", "MaxHit", "AttStyle", "AttGfx", "AttProjectile", "Agressiveness", "Comments"};

    /**
     * Every definition id from the file, sorted ascending with repeats kept; entry l names the
     * definition shown in row l.
     */
    public static int[] npcDefsOrder;
    /**
     * Sorted bonus ids; entry l names the bonus shown in row l.
     */
    public static int[] npcBonusOrder;
    /**
     * Sorted spawn ids with one entry per spawn, so an NPC with three spawns appears three times
     * in a row.
     */
    public static int[] npcSpawnOrder;
    /**
     * Sorted NPC ids that have drops. The drops list shows it in NPC mode, and saveDrops walks it
     * to build the saved map.
     */
    public static int[] dropOrder;

    /**
     * Parallel arrays: commentsSorted[i] is the comment line, or lines, written above
     * sortedNPCDefinitions[i].
     */
    public static NPCDefinition[] sortedNPCDefinitions;
    public static String[] commentsSorted;

    /**
     * Startup order matters: every table model in the window is built from the static arrays, so
     * all files must be read before the frame exists.
     */
    public static void main(String[] args) {
        File f = new File(PATH);
        // Repeats until the entered path exists; typing exit, in any case, or cancelling quits.
        while (!f.exists()) {
            PATH = JOptionPane.showInputDialog("Please enter the a cannot locate default. Type exit to close.");
            if (PATH == null || PATH.equalsIgnoreCase("exit"))
                System.exit(0);
            f = new File(PATH);
        }
        // Drops are loaded first. formatNPCDrops fills sortedDrops and dropOrder, which
        // populateDropList reads during window setup.
        formatNPCDrops();
        // The lines read here hold only definitions. readLinesFromTextFile also sets
        // commentsSorted in file order, which the called method reads before replacing it with id
        // order.
        createNPCDefinitionDataArray(readLinesFromTextFile(PATH + "unpackedCombatDefinitionsList.txt"));
        // Bonus and spawn files lose their comment lines on reading, since getStringArraysFromFile
        // keeps only data lines.
        createNPCBonusesDataArray(getStringArraysFromFile(PATH + "unpackedBonuses.txt"));
        createNPCSpawnDataArray(getStringArraysFromFile(PATH + "unpackedSpawnsList.txt"));
        // Constructing the frame runs initComponents, which wraps the arrays filled above in table
        // models.
        frame = new combatEditor();
        frame.setSize(1000, 800);
        frame.setVisible(true);
    }

    /**
     * Case-insensitive linear search; an empty array gives false.
     */
    public static boolean containsString(String s, String[] array) {
        for (String e : array)
            if (e.equalsIgnoreCase(s))
                return true;
        return false;
    }

    /**
     * Collects each definition's NpcId and sorts the ids ascending. Example: ids 7, 2, 7 give [2,
     * 7, 7].
     */
    public static void setNPCDefsOrder(NPCDefinition[] defs) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < defs.length; i++) {
            ids.add(new Integer(defs[i].NpcId));
        }
        npcDefsOrder = convertIntegers(ids);
        Arrays.sort(npcDefsOrder);
    }

    /**
     * Keeps every definition whose id differs, and copies the comment at the same index so the two
     * parallel arrays stay aligned. An absent id leaves both arrays with the same contents, only
     * recopied.
     */
    public static void removeNPCDef(int id) {
        ArrayList<NPCDefinition> deflist = new ArrayList<NPCDefinition>();
        ArrayList<String> comList = new ArrayList<String>();
        for (int i = 0; i < sortedNPCDefinitions.length; i++) {
            if (sortedNPCDefinitions[i].getId() != id) {
                comList.add(commentsSorted[i]);
                deflist.add(sortedNPCDefinitions[i]);
            }
        }
        sortedNPCDefinitions = deflist.toArray(new NPCDefinition[deflist.size()]);
        commentsSorted = comList.toArray(new String[comList.size()]);
    }

    /**
     * Inserts a default definition before the first definition with a larger id: hit points 100,
     * style MELEE, aggressiveness PASSIVE, -1 everywhere else, with an empty "//" comment.
     * previousId tracks the last id passed; after the insert it holds a larger id, so neither
     * insert branch can fire again. Example: ids 1, 4, 9 adding 5 gives 1, 4, 5, 9, and adding 12
     * reaches the last element and appends after 9. With no definitions the loop never runs and
     * nothing is added.
     */
    public static void addNPCDef(int id) {
        ArrayList<NPCDefinition> deflist = new ArrayList<NPCDefinition>();
        ArrayList<String> comList = new ArrayList<String>();
        int previousId = -1;
        for (int i = 0; i < sortedNPCDefinitions.length; i++) {
            if (sortedNPCDefinitions[i].getId() > id && previousId < id) {
                previousId = sortedNPCDefinitions[i].getId();
                // comList holds exactly i entries here, so add(i, ...) appends the new comment
                // just ahead of the current one, in the same order as deflist.
                comList.add(i, "//");
                deflist.add(new NPCDefinition(id, 100, -1, -1, -1, -1, -1, -1, -1, "MELEE", -1, -1, "PASSIVE"));
                comList.add(commentsSorted[i]);
                deflist.add(sortedNPCDefinitions[i]);
            }
            else if (i == sortedNPCDefinitions.length - 1 && previousId < id) {
                comList.add(commentsSorted[i]);
                deflist.add(sortedNPCDefinitions[i]);
                comList.add("//");
                deflist.add(new NPCDefinition(id, 100, -1, -1, -1, -1, -1, -1, -1, "MELEE", -1, -1, "PASSIVE"));
            }
            else {
                previousId = sortedNPCDefinitions[i].getId();
                comList.add(commentsSorted[i]);
                deflist.add(sortedNPCDefinitions[i]);
            }
        }
        sortedNPCDefinitions = deflist.toArray(new NPCDefinition[deflist.size()]);
        commentsSorted = comList.toArray(new String[comList.size()]);
    }

    /**
     * Applies an integer edit by mutating def itself and returns the same object. Columns without
     * a case here, such as 9, 12 and 13, leave def unchanged.
     */
    public static NPCDefinition changeValueNPCDefintionAtColumn(NPCDefinition def, int column, int value) {
        switch (column) {
            case 0:
                def.setId(value);
                break;
            case 1:
                def.setHitPoints(value);
                break;
            case 2:
                def.setAttackAnim(value);
                break;
            case 3:
                def.setDefenceAnim(value);
                break;
            case 4:
                def.setDeathAnim(value);
                break;
            case 5:
                def.setAttackDelay(value);
                break;
            case 6:
                def.setDeathDelay(value);
                break;
            case 7:
                def.setRespawnDelay(value);
                break;
            case 8:
                def.setMaxHit(value);
                break;
            case 10:
                def.setAttackGfx(value);
                break;
            case 11:
                def.setProjectile(value);
                break;
        }
        return def;
    }

    /**
     * String counterpart for the two text columns: 12 sets aggressiveness and 9 sets attack style;
     * any other column changes nothing. def is mutated and returned.
     */
    public static NPCDefinition changeValueNPCDefintionAtColumn(NPCDefinition def, int column, String value) {
        if (column == 12)
            def.setAgressiveness(value);
        else if (column == 9)
            def.setAttackStyle(value);
        return def;
    }

    /**
     * Rebuilds sortedNPCDefinitions with the row's definition edited in place; every other entry
     * is the same object. A row outside the array changes nothing. Text in a number column that is
     * not an integer after space removal makes Integer.valueOf throw NumberFormatException to the
     * caller before any field is touched.
     */
    public static void changeNPCDefinition(int row, int column, String val) {
        ArrayList<NPCDefinition> list = new ArrayList<NPCDefinition>();
        // Spaces are removed from all input, so "1 000" becomes 1000 and a style typed as "MEL EE"
        // is stored as MELEE.
        val = val.replace(" ", "");
        for (int i = 0; i < sortedNPCDefinitions.length; i++)
            if (i == row) {
                if (column == 9 || column == 12)
                    list.add(changeValueNPCDefintionAtColumn(sortedNPCDefinitions[i], column, val));
                else
                    list.add(changeValueNPCDefintionAtColumn(sortedNPCDefinitions[i], column, Integer.valueOf(val)));
            }
            else
                list.add(sortedNPCDefinitions[i]);
        sortedNPCDefinitions = list.toArray(new NPCDefinition[list.size()]);
    }

    /**
     * Puts val in as the comment for row; column is not used. A row outside the array changes
     * nothing.
     */
    public static void changeComments(int row, int column, String val) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < commentsSorted.length; i++)
            if (i == row)
                list.add(val);
            else
                list.add(commentsSorted[i]);
        commentsSorted = list.toArray(new String[list.size()]);
    }

    /**
     * Unboxes in list order. The result is not sorted, so callers sort it afterwards.
     */
    public static int[] convertIntegers(ArrayList<Integer> integers) {
        int[] ret = new int[integers.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = integers.get(i).intValue();
        }
        return ret;
    }

    /**
     * Writes one entry per definition in array order, which is ascending id order: the comment
     * text, then the definition's toString. A comment joined from several lines in
     * readLinesFromTextFile is written back as those same lines. IOExceptions are only printed.
     */
    public static void writeCombatDefinitions(String fileLoc) {
        BufferedWriter writer;
        File f = new File(fileLoc);
        // Deleting first means nothing of the old file survives, even when the new contents are
        // shorter.
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
            writer = new BufferedWriter(new FileWriter(f));
            for (int i = 0; i < sortedNPCDefinitions.length; i++) {
                // commentsSorted needs an entry at every index of sortedNPCDefinitions, so the two
                // arrays must be kept the same length by every edit.
                writer.write(commentsSorted[i]);
                writer.newLine();
                writer.write(sortedNPCDefinitions[i].toString());
                writer.newLine();
            }
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Each definition line is paired with the comment lines above it; "//" stands in where there is none.
    public static String[] readLinesFromTextFile(String fileName) {
        // Returns the data lines and, as a side effect, replaces commentsSorted with one comment
        // entry per data line in file order. A missing file returns null and leaves commentsSorted
        // as it was. Example: lines //a, //b, 5 - ..., 6 - ... give data [5 - ..., 6 - ...] and
        // comments ["//a" + line separator + "//b", "//"].
        ArrayList<String> stringList = new ArrayList<String>();
        ArrayList<String> commentList = new ArrayList<String>();
        File f = new File(fileName);
        String line, lastLine = null;
        BufferedReader reader;
        if (!f.exists()) {
            return null;
        }
        try {
            reader = new BufferedReader(new FileReader(f));
            line = reader.readLine();
            // The first line is handled on its own because lastLine starts as null. An empty file
            // leaves both lists empty.
            if (line != null) {
                // A first line with no comment marker gets a "//" placeholder, and lastLine is set
                // to it so the data branch below does not add a second one.
                if (lastLine == null && !line.contains("//")) {
                    commentList.add("//");
                    lastLine = "//";
                }
                if (!line.startsWith("//")) {
                    if (!lastLine.contains("//"))
                        commentList.add("//");
                    stringList.add(line);
                    lastLine = line;
                }
                else if (line.contains("//")) {
                    commentList.add(line);
                    lastLine = line;
                }
                while ((line = reader.readLine()) != null) {
                    if (!line.startsWith("//")) {
                        // This data line follows a comment, which already took its slot in
                        // commentList.
                        if (lastLine.contains("//")) {
                            stringList.add(line);
                            lastLine = line;
                        }
                        else {
                            // Two data lines in a row: the placeholder keeps commentList as long
                            // as stringList up to here.
                            commentList.add("//");
                            stringList.add(line);
                            lastLine = line;
                        }
                    }
                    else {
                        // A comment line right after another joins it, so each definition keeps
                        // one entry and both lines are written back above it.
                        if (lastLine.contains("//"))
                            commentList.set(commentList.size() - 1, commentList.get(commentList.size() - 1) + System.getProperty("line.separator") + line);
                        else
                            commentList.add(line);
                        lastLine = line;
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            // Read errors are only printed. The lines gathered so far are still returned, and the
            // comments so far still become commentsSorted.
            e.printStackTrace();
        }
        commentsSorted = commentList.toArray(new String[commentList.size()]);
        return stringList.toArray(new String[stringList.size()]);
    }

    /**
     * Parses "id - hp attAnim defAnim deathAnim attDelay deathDelay respawnDelay maxHit style gfx
     * projectile aggressiveness". The first split stops after one " - ". The limit 12 on the
     * second keeps any text after the eleventh space inside the aggressiveness field, so "PASSIVE
     * x" stays one value. A missing field or a non-integer number throws.
     */
    public static NPCDefinition stringToNPCDefinition(String s) {
        String[] splitedLine = s.split(" - ", 2);
        int npcId = Integer.parseInt(splitedLine[0]);
        String[] splitedLine2 = splitedLine[1].split(" ", 12);
        int hitpoints = Integer.parseInt(splitedLine2[0]);
        int attackAnim = Integer.parseInt(splitedLine2[1]);
        int defenceAnim = Integer.parseInt(splitedLine2[2]);
        int deathAnim = Integer.parseInt(splitedLine2[3]);
        int attackDelay = Integer.parseInt(splitedLine2[4]);
        int deathDelay = Integer.parseInt(splitedLine2[5]);
        int respawnDelay = Integer.parseInt(splitedLine2[6]);
        int maxHit = Integer.parseInt(splitedLine2[7]);
        String attackStyle = splitedLine2[8];
        int attackGfx = Integer.parseInt(splitedLine2[9]);
        int attackProjectile = Integer.parseInt(splitedLine2[10]);
        String agressiveType = splitedLine2[11];
        return new NPCDefinition(npcId, hitpoints, attackAnim, defenceAnim, deathAnim, attackDelay, deathDelay, respawnDelay, maxHit, attackStyle, attackGfx, attackProjectile, agressiveType);
    }

    /**
     * Parses each line in order; one bad line throws, and then nothing is returned.
     */
    public static NPCDefinition[] listOfDefs(String[] s) {
        ArrayList<NPCDefinition> dList = new ArrayList<NPCDefinition>();
        for (int i = 0; i < s.length; i++)
            dList.add(stringToNPCDefinition(s[i]));
        return dList.toArray(new NPCDefinition[dList.size()]);
    }

    /**
     * Builds the table rows and sortedNPCDefinitions in ascending id order. The order comes from a
     * second read of the definitions file under PATH, not from s, so s is expected to hold that
     * file's lines. Each row takes the comment that stood above its definition in the file, and
     * commentsSorted is rebuilt in the same id order.
     */
    public static void createNPCDefinitionDataArray(String[] s) {
        // Parsing the file again also resets commentsSorted to file order, which the comment
        // lookup below depends on.
        setNPCDefsOrder(listOfDefs(readLinesFromTextFile(PATH + "unpackedCombatDefinitionsList.txt")));
        ArrayList<String[]> list = new ArrayList<String[]>();
        ArrayList<NPCDefinition> defList = new ArrayList<NPCDefinition>();
        for (int i = 0; i < s.length; i++) {
            defList.add(stringToNPCDefinition(s[i]));
        }
        NPCDefinition[] npcDefList = defList.toArray(new NPCDefinition[defList.size()]);
        ArrayList<NPCDefinition> listOfNPCs = new ArrayList<NPCDefinition>();
        ArrayList<String> comList = new ArrayList<String>();
        // Row l shows the definition whose id is npcDefsOrder[l]. getById returns the first match,
        // so the rows rely on ids being distinct.
        for (int l = 0; l < npcDefList.length; l++) {
            // commentsSorted is still in file order here, parallel to npcDefList.
            String comment = commentsSorted[Arrays.asList(npcDefList).indexOf(getById(npcDefList, npcDefsOrder[l]))];
            // getById is called three times per row, and indexOf above scans npcDefList again, so
            // a rebuild takes time quadratic in the number of definitions.
            list.add(l, getById(npcDefList, npcDefsOrder[l]).toDataString(comment).split(","));
            listOfNPCs.add(getById(npcDefList, npcDefsOrder[l]));
            comList.add(comment);
        }
        sortedNPCDefinitions = listOfNPCs.toArray(new NPCDefinition[listOfNPCs.size()]);
        commentsSorted = comList.toArray(new String[comList.size()]);
        // npcDefList.length equals list.size(), so toArray fills the outer array given here and
        // replaces each preallocated row with the split cells.
        NPCdefinitionData = list.toArray(new String[npcDefList.length][list.size()]);
    }

    /**
     * Linear scan returning the first definition with that id, or null when none has it.
     */
    public static NPCDefinition getById(NPCDefinition[] array, int id) {
        for (NPCDefinition e : array)
            if (e.NpcId == id)
                return e;
        return null;
    }

    /**
     * Each index equals the column handled in changeValueNPCBonusesAtColumn. The length, 11, is
     * how tableChanged recognises this table.
     */
    public static String[] NPCBonusColumns = {"NPCId", "StabAttck", "SlashAttack", "CrushAttack", "MagicAttack", "RangeAttack", "StabDef", "SlashDef", "CrushDef", "MagicDef", "RangeDef"};
    public static String[][] NPCBonusData;
    /**
     * Bonuses in ascending id order, shown row for row in the bonus table and written back in this
     * order.
     */
    public static NPCBonuses[] sortedBonuses;

    /**
     * Returns every data line and drops comments: the first line is skipped if it contains "//"
     * anywhere, later lines only if they start with it. A missing file returns null. Read errors
     * are printed, and the lines read so far are returned. Comments are not kept, so files
     * rewritten from these lines lose them.
     */
    public static String[] getStringArraysFromFile(String fileName) {
        ArrayList<String> stringList = new ArrayList<String>();
        File f = new File(fileName);
        String line;
        BufferedReader reader;
        if (!f.exists()) {
            return null;
        }
        try {
            reader = new BufferedReader(new FileReader(f));
            line = reader.readLine();
            if (line != null) {
                // The first line is tested with contains and later lines with startsWith.
                if (!line.contains("//"))
                    stringList.add(line);
                while ((line = reader.readLine()) != null) {
                    if (!line.startsWith("//"))
                        stringList.add(line);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringList.toArray(new String[stringList.size()]);
    }

    /**
     * Same shape as changeNPCDefinition, but every bonus column is numeric, so any non-integer
     * text throws NumberFormatException before a field changes.
     */
    public static void changeNPCBonuses(int row, int column, String val) {
        ArrayList<NPCBonuses> list = new ArrayList<NPCBonuses>();
        val = val.replace(" ", "");
        for (int i = 0; i < sortedBonuses.length; i++)
            if (i == row)
                list.add(changeValueNPCBonusesAtColumn(sortedBonuses[i], column, Integer.valueOf(val)));
            else
                list.add(sortedBonuses[i]);
        sortedBonuses = list.toArray(new NPCBonuses[list.size()]);
    }

    /**
     * Each of the 11 columns maps to one setter; any other column leaves def unchanged. def is
     * mutated and returned.
     */
    public static NPCBonuses changeValueNPCBonusesAtColumn(NPCBonuses def, int column, int value) {
        switch (column) {
            case 0:
                def.setId(value);
                break;
            case 1:
                def.setStabAtt(value);
                break;
            case 2:
                def.setSlashAtt(value);
                break;
            case 3:
                def.setCrushAtt(value);
                break;
            case 4:
                def.setMagicAtt(value);
                break;
            case 5:
                def.setRangeAtt(value);
                break;
            case 6:
                def.setStabDef(value);
                break;
            case 7:
                def.setSlashDef(value);
                break;
            case 8:
                def.setCrushdef(value);
                break;
            case 9:
                def.setMagicDef(value);
                break;
            case 10:
                def.setRangeDef(value);
                break;
        }
        return def;
    }

    public static NPCBonuses[] listOfBonuses(String[] strs) {
        ArrayList<NPCBonuses> list = new ArrayList<NPCBonuses>();
        for (String s : strs) {
            list.add(stringToBonus(s));
        }
        return list.toArray(new NPCBonuses[list.size()]);
    }

    /**
     * First bonus with the id, or null when none has it.
     */
    public static NPCBonuses getFromId(NPCBonuses[] array, int id) {
        for (NPCBonuses e : array) {
            if (e.getId() == id)
                return e;
        }
        return null;
    }

    /**
     * Writes one toString line per bonus in array order, each followed by a newline, and replaces
     * the old file. IOExceptions are only printed.
     */
    public static void writeCombatBonuses(String fileLoc) {
        BufferedWriter writer;
        File f = new File(fileLoc);
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
            writer = new BufferedWriter(new FileWriter(f));
            for (int i = 0; i < sortedBonuses.length; i++) {
                writer.write(sortedBonuses[i].toString());
                writer.newLine();
            }
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order comes from a fresh read of unpackedBonuses.txt under PATH and the rows from s.
     * Every call site passes that same file's lines, and the two must match. Each row l shows the
     * bonus with id npcBonusOrder[l], cut into cells at spaces.
     */
    public static void createNPCBonusesDataArray(String[] s) {
        setNPCBonusesOrder(listOfBonuses(getStringArraysFromFile(PATH + "unpackedBonuses.txt")));
        ArrayList<String[]> list = new ArrayList<String[]>();
        NPCBonuses[] npcBonusList = listOfBonuses(s);
        ArrayList<NPCBonuses> listOfNPCs = new ArrayList<NPCBonuses>();
        for (int l = 0; l < npcBonusList.length; l++) {
            // getFromId returns the first bonus with an id, so the rows rely on bonus ids being
            // distinct.
            list.add(l, getFromId(npcBonusList, npcBonusOrder[l]).toDataString().split(" "));
            listOfNPCs.add(getFromId(npcBonusList, npcBonusOrder[l]));
        }
        sortedBonuses = listOfNPCs.toArray(new NPCBonuses[listOfNPCs.size()]);
        NPCBonusData = list.toArray(new String[npcBonusList.length][list.size()]);
    }

    /**
     * Removes every bonus with that id; an absent id leaves the contents as they were.
     */
    public static void removeNPCBonuses(int id) {
        ArrayList<NPCBonuses> list = new ArrayList<NPCBonuses>();
        for (NPCBonuses n : sortedBonuses) {
            if (n.getId() != id)
                list.add(n);
        }
        sortedBonuses = list.toArray(new NPCBonuses[list.size()]);
    }

    /**
     * Inserts an entry with every bonus -1 before the first larger id, or after the last element
     * when every id is smaller. lastId is set to id after inserting, so no later element can
     * trigger a second insert. Example: 2, 8 adding 5 gives 2, 5, 8, and adding 10 gives 2, 8, 10.
     */
    public static void addNPCBonuses(int id) {
        ArrayList<NPCBonuses> list = new ArrayList<NPCBonuses>();
        int lastId = -1;
        for (int i = 0; i < sortedBonuses.length; i++) {
            if (sortedBonuses[i].getId() > id && lastId < id) {
                list.add(new NPCBonuses(id, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1));
                lastId = id;
                list.add(sortedBonuses[i]);
            }
            else if (i == sortedBonuses.length - 1 && lastId < id) {
                list.add(sortedBonuses[i]);
                list.add(new NPCBonuses(id, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1));
                lastId = id;
            }
            else {
                list.add(sortedBonuses[i]);
                lastId = sortedBonuses[i].getId();
            }
        }
        sortedBonuses = list.toArray(new NPCBonuses[list.size()]);
    }

    /**
     * One id per bonus, sorted ascending; 9, 3 becomes [3, 9].
     */
    public static void setNPCBonusesOrder(NPCBonuses[] bonuses) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < bonuses.length; i++) {
            ids.add(new Integer(bonuses[i].getId()));
        }
        npcBonusOrder = convertIntegers(ids);
        Arrays.sort(npcBonusOrder);
    }

    /**
     * Parses "id - stab slash crush magic range stabDef slashDef crushDef magicDef rangeDef". With
     * the limit 11, anything after the tenth value lands in an eleventh part that is ignored.
     */
    public static NPCBonuses stringToBonus(String s) {
        String[] splitedLine = s.split(" - ", 2);
        int npcId = Integer.parseInt(splitedLine[0]);
        String[] splitedLine2 = splitedLine[1].split(" ", 11);
        int stabAtt = Integer.parseInt(splitedLine2[0]);
        int slashAtt = Integer.parseInt(splitedLine2[1]);
        int crushAtt = Integer.parseInt(splitedLine2[2]);
        int magicAtt = Integer.parseInt(splitedLine2[3]);
        int rangeAtt = Integer.parseInt(splitedLine2[4]);
        int stabDef = Integer.parseInt(splitedLine2[5]);
        int slashDef = Integer.parseInt(splitedLine2[6]);
        int crushDef = Integer.parseInt(splitedLine2[7]);
        int magicDef = Integer.parseInt(splitedLine2[8]);
        int rangeDef = Integer.parseInt(splitedLine2[9]);
        return new NPCBonuses(npcId, stabAtt, slashAtt, crushAtt, magicAtt, rangeAtt, stabDef, slashDef, crushDef, magicDef, rangeDef);
    }

    /**
     * The length, 4, is how tableChanged recognises the spawn table, and the indexes match
     * changeValueNPCSpawnAtColumn.
     */
    public static String[] NPCSpawnColumns = {"NPC Id", "X Location", "Y Location", "Plane"};
    public static String[][] NPCSpawnData;
    /**
     * Spawns in ascending id order. Unlike definitions and bonuses, an id may appear many times.
     */
    public static NPCSpawn[] sortedSpawns;
    /**
     * Spawns getFromId has already handed out during one createNPCSpawnDataArray pass, so each
     * position of a repeated id gets a different spawn. The pass sets it back to null at its end
     * so the next build starts empty.
     */
    public static NPCSpawn[] hasLoaded;
    /**
     * Index in sortedSpawns where addNPCSpawn put its new spawn, read to select that row. It keeps
     * its old value when the spawn is appended at the end.
     */
    public static int rowOfInterest;

    /**
     * One entry per spawn, sorted; ids 5, 2, 5 give [2, 5, 5].
     */
    public static void setNPCSpawnOrder(NPCSpawn[] spawns) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < spawns.length; i++) {
            ids.add(new Integer(spawns[i].getId()));
        }
        npcSpawnOrder = convertIntegers(ids);
        Arrays.sort(npcSpawnOrder);
    }

    /**
     * Compares by value on id, x, y and plane, not by object identity. A null array holds nothing.
     */
    public static boolean containsNPCSpawn(NPCSpawn[] existing, NPCSpawn s) {
        if (existing == null)
            return false;
        for (NPCSpawn spawn : existing)
            if (spawn.getId() == s.getId() && spawn.getX() == s.getX() && spawn.getY() == s.getY() && spawn.getPlane() == s.getPlane())
                return true;
        return false;
    }

    /**
     * Returns the first spawn with this id that is not yet in hasLoaded, and records it by copying
     * hasLoaded into a new array one longer. Example: with order [2, 5, 5], the two calls for 5
     * return the first and then the second spawn of 5. The check is by value, so a second spawn
     * equal in all four fields counts as already loaded, and the call returns null.
     */
    public static NPCSpawn getFromId(NPCSpawn[] array, int id) {
        ArrayList<NPCSpawn> hasAlready = new ArrayList<NPCSpawn>();
        for (NPCSpawn e : array)
            if (id == e.getId()) {
                if (!containsNPCSpawn(hasLoaded, e)) {
                    if (hasLoaded != null) {
                        for (int j = 0; j < hasLoaded.length; j++) {
                            hasAlready.add(hasLoaded[j]);
                        }
                    }
                    hasAlready.add(e);
                    hasLoaded = hasAlready.toArray(new NPCSpawn[hasAlready.size()]);
                    return e;
                }
            }
        return null;
    }

    /**
     * Removes by position, not by id. Row -1, which getSelectedRow gives with nothing selected,
     * matches no index and removes nothing.
     */
    public static void removeNPCSpawn(int row) {
        ArrayList<NPCSpawn> list = new ArrayList<NPCSpawn>();
        for (int i = 0; i < sortedSpawns.length; i++) {
            if (i != row)
                list.add(sortedSpawns[i]);
        }
        sortedSpawns = list.toArray(new NPCSpawn[list.size()]);
    }

    /**
     * Inserts a spawn at -1, -1, -1 before the first spawn of the same id, else before the first
     * larger id, else after the last element. Example: 2, 5, 5, 9 adding 5 gives 2, new 5, 5, 5, 9
     * with rowOfInterest 1. lastId then equals id, so the remaining 5s do not trigger the insert
     * again.
     */
    public static void addNPCSpawn(int id) {
        ArrayList<NPCSpawn> list = new ArrayList<NPCSpawn>();
        int lastId = -1;
        for (int i = 0; i < sortedSpawns.length; i++) {
            if ((lastId != id && sortedSpawns[i].getId() == id) || sortedSpawns[i].getId() > id && lastId < id) {
                rowOfInterest = i;
                list.add(new NPCSpawn(id, -1, -1, -1));
                lastId = id;
                list.add(sortedSpawns[i]);
            }
            else if (i == sortedSpawns.length - 1 && lastId < id) {
                list.add(sortedSpawns[i]);
                list.add(new NPCSpawn(id, -1, -1, -1));
                lastId = id;
            }
            else {
                list.add(sortedSpawns[i]);
                lastId = sortedSpawns[i].getId();
            }
        }
        sortedSpawns = list.toArray(new NPCSpawn[list.size()]);
    }

    /**
     * Writes one toString line per spawn and replaces the old file, with no newline after the last
     * line.
     */
    public static void writeNPCSpawns(String fileLoc) {
        BufferedWriter writer;
        File f = new File(fileLoc);
        if (f.exists())
            f.delete();
        try {
            f.createNewFile();
            writer = new BufferedWriter(new FileWriter(f));
            for (int i = 0; i < sortedSpawns.length; i++) {
                writer.write(sortedSpawns[i].toString());
                if (i != sortedSpawns.length - 1)
                    writer.newLine();
            }
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the definition and bonus builders, this one sorts the given lines directly without
     * reading the file again. For each sorted id position it fetches the next unused spawn of that
     * id and splits toDataString at spaces into cells. A null from getFromId skips the row.
     */
    public static void createNPCSpawnDataArray(String[] s) {
        NPCSpawn[] spawns = listOfSpawns(s);
        setNPCSpawnOrder(spawns);
        ArrayList<String[]> list = new ArrayList<String[]>();
        ArrayList<NPCSpawn> listOfNPCs = new ArrayList<NPCSpawn>();
        for (int l = 0; l < spawns.length; l++) {
            NPCSpawn curSpawn;
            if ((curSpawn = getFromId(spawns, npcSpawnOrder[l])) != null) {
                list.add(curSpawn.toDataString().split(" "));
                listOfNPCs.add(curSpawn);
            }
        }
        sortedSpawns = listOfNPCs.toArray(new NPCSpawn[listOfNPCs.size()]);
        NPCSpawnData = list.toArray(new String[spawns.length][list.size()]);
        // Clearing hasLoaded lets a later rebuild hand out the same spawns again; left set, every
        // spawn would already count as loaded.
        hasLoaded = null;
    }

    public static NPCSpawn[] listOfSpawns(String[] s) {
        ArrayList<NPCSpawn> sList = new ArrayList<NPCSpawn>();
        for (int i = 0; i < s.length; i++) {
            sList.add(stringToSpawn(s[i]));
        }
        return sList.toArray(new NPCSpawn[sList.size()]);
    }

    /**
     * Parses "id - x y plane". The limit 5 on the second split tolerates trailing fields, but only
     * three are read.
     */
    public static NPCSpawn stringToSpawn(String s) {
        String[] splitedLine = s.split(" - ", 2);
        int npcId = Integer.parseInt(splitedLine[0]);
        String[] splitedLine2 = splitedLine[1].split(" ", 5);
        int x = Integer.parseInt(splitedLine2[0]);
        int y = Integer.parseInt(splitedLine2[1]);
        int z = Integer.parseInt(splitedLine2[2]);
        return new NPCSpawn(npcId, x, y, z);
    }

    /**
     * Every spawn column is numeric. Spaces are removed before parsing, and non-integer text
     * throws NumberFormatException.
     */
    public static void changeNPCSpawn(int row, int column, String val) {
        ArrayList<NPCSpawn> list = new ArrayList<NPCSpawn>();
        val = val.replace(" ", "");
        for (int i = 0; i < sortedSpawns.length; i++) {
            if (i == row)
                list.add(changeValueNPCSpawnAtColumn(sortedSpawns[i], column, Integer.valueOf(val)));
            else
                list.add(sortedSpawns[i]);
        }
        sortedSpawns = list.toArray(new NPCSpawn[list.size()]);
    }

    /**
     * Columns 0 to 3 set id, x, y and plane; def is mutated and returned.
     */
    public static NPCSpawn changeValueNPCSpawnAtColumn(NPCSpawn def, int column, int value) {
        switch (column) {
            case 0:
                def.setId(value);
                break;
            case 1:
                def.setX(value);
                break;
            case 2:
                def.setY(value);
                break;
            case 3:
                def.setPlane(value);
                break;
        }
        return def;
    }

    /**
     * Source and sink of drop data: formatNPCDrops reads its drop array, and saveDrops hands it
     * the edited map before packing.
     */
    public static NPCDrops loader = new NPCDrops();
    /**
     * One entry per drop, each tagged with its NPC id and grouped by NPC id in ascending order;
     * within an NPC the loaded order is kept. getAllDropsByNPCId relies on this grouping to stop
     * early.
     */
    public static ModifyDrop[] sortedDrops;
    /**
     * Headers in NPC mode: the list holds NPC ids and each row is one of the chosen NPC's drops.
     */
    public static String[] dropColumns = {"Item Id", "Percent Chance", "Amount"};
    /**
     * Headers in drop mode: the list holds item ids and each row is an NPC that drops the chosen
     * item. Both header arrays have length 3, which is how tableChanged recognises the drops
     * table.
     */
    public static String[] dropColumnsReversed = {"NPC Id", "Percent Chance", "Amount"};
    /**
     * Rows for the drops table, rebuilt by setDropData or getNpcsByDropId after each change.
     */
    public static String[][] dropData;
    /**
     * Last non-null value picked in the drops list: an NPC id when byNPC, otherwise an item id.
     */
    public static int currentSelected;
    /**
     * Item id of the drop row being edited, or -1 for a rare-table row. tableChanged sets it just
     * before dropChanged reads it.
     */
    public static int currentItemId;
    /**
     * Distinct item ids across all drops, sorted; the drops list shows it in drop mode.
     */
    public static int[] allDropIds;

    /**
     * Mode of the drops tab: true lists NPC ids and shows their drops; false lists item ids and
     * shows the NPCs that drop them.
     */
    public static boolean byNPC = true;

    /**
     * Flattens the loaded NPC-to-drops map into sortedDrops and the sorted key list dropOrder. The
     * pass over dropOrder then gathers each NPC's drops in key order, so the result is grouped by
     * ascending id whatever order the map iterates in. Example: keys 9 and 3 give dropOrder [3,
     * 9], with all drops of 3 before those of 9.
     */
    public static void formatNPCDrops() {
        ArrayList<Integer> intList = new ArrayList<Integer>();
        ArrayList<ModifyDrop> modifiedDropList = new ArrayList<ModifyDrop>();
        NPCDrops.init();
        // The comparator gives the same ascending order as Integer's natural ordering.
        SortedMap<Integer, ArrayList<Drop>> values = new TreeMap<Integer, ArrayList<Drop>>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                if (o1 > o2)
                    return 1;
                if (o1 < o2)
                    return -1;
                return 0;
            }
        });
        // values now holds the loaded entries in ascending key order; the next line copies them
        // back under the same keys.
        values.putAll(loader.getDropArray());
        loader.getDropArray().putAll(values);
        for (Map.Entry<Integer, ArrayList<Drop>> entry : loader.getDropArray().entrySet()) {
            intList.add(entry.getKey());
            for (Drop d : entry.getValue()) {
                modifiedDropList.add(new ModifyDrop(entry.getKey(), d));
            }
        }
        sortedDrops = modifiedDropList.toArray(new ModifyDrop[modifiedDropList.size()]);
        dropOrder = convertIntegers(intList);
        Arrays.sort(dropOrder);
        ArrayList<ModifyDrop> tempList = new ArrayList<ModifyDrop>();
        // For every id this scans all drops, so the regrouping costs ids times drops comparisons.
        for (int i = 0; i < dropOrder.length; i++) {
            for (ModifyDrop m : sortedDrops) {
                if (dropOrder[i] == m.getId()) {
                    tempList.add(m);
                }
            }
        }
        sortedDrops = tempList.toArray(new ModifyDrop[tempList.size()]);
    }

    /**
     * Builds the three cells of an NPC-mode row from the drop's comma-separated toString: fields 0
     * and 1 as they are, then fields 2 and 3 merged by combineMinMax into one amount cell.
     */
    public static String[] getDataFromDrop(ModifyDrop drop) {
        Drop d = drop.getDrop();
        String temp[] = d.toString().split(",");
        return new String(temp[0] + "," + temp[1] + "," + combineMinMax(temp[2], temp[3])).split(",");
    }

    /**
     * All drops of one NPC in sortedDrops order. This is the row order of the NPC-mode table,
     * which tableChanged uses to find the edited row's drop.
     */
    public static ModifyDrop[] getModifiedDropFromNPCId(int id) {
        ArrayList<ModifyDrop> list = new ArrayList<ModifyDrop>();
        for (int i = 0; i < sortedDrops.length; i++) {
            if (sortedDrops[i].getId() == id)
                list.add(sortedDrops[i]);
        }
        return list.toArray(new ModifyDrop[list.size()]);
    }

    /**
     * Inserts a copy of each source drop, under targetId, before the first NPC with a larger id.
     * The copies are new Drops, so editing one leaves the source NPC's drops as they are.
     * Example: NPC ids 3, 3, 9 copying 3 to 5 gives 3, 3, 5, 5, 9. A targetId above every id is
     * copied to the end; if it is already present, nothing is copied.
     */
    public static void copyDrop(int sourceId, int targetId) {
        ArrayList<ModifyDrop> all = new ArrayList<ModifyDrop>();
        ArrayList<ModifyDrop> copies = new ArrayList<ModifyDrop>();
        for (ModifyDrop c : getModifiedDropFromNPCId(sourceId)) {
            copies.add(new ModifyDrop(targetId, new Drop(c.getDrop().getItemId(), c.getDrop().getRate(), c.getDrop().getMinAmount(), c.getDrop().getMaxAmount(), c.getDrop().isFromRareTable())));
        }
        int lastId = -1;
        for (ModifyDrop d : sortedDrops) {
            if (lastId < targetId && d.getId() > targetId) {
                all.addAll(copies);
                all.add(d);
                lastId = targetId;
            }
            else {
                lastId = d.getId();
                all.add(d);
            }
        }
        if (lastId < targetId)
            all.addAll(copies);
        sortedDrops = all.toArray(new ModifyDrop[all.size()]);
    }

    /**
     * Joins an amount range for display: "1", "5" gives "1-5", and "3", "3" gives "3". Non-integer
     * text throws NumberFormatException. dropChanged splits the same "-" form back apart.
     */
    public static String combineMinMax(String min, String max) {
        int minValue = Integer.valueOf(min);
        int maxValue = Integer.valueOf(max);
        if (minValue != maxValue)
            return min + "-" + max;
        return max;
    }

    /**
     * Collects each distinct item id once, using the list's contains check, then sorts them.
     * Rare-table drops add whatever item id they carry.
     */
    public static void updateallDropIds() {
        ArrayList<Integer> intList = new ArrayList<Integer>();
        for (ModifyDrop drop : sortedDrops) {
            if (!intList.contains(drop.getDrop().getItemId()))
                intList.add(drop.getDrop().getItemId());
        }
        allDropIds = convertIntegers(intList);
        Arrays.sort(allDropIds);
    }

    /**
     * Reads dropOrder or allDropIds according to byNPC, but writes to the array chosen by
     * isNpcOrder; callers pass byNPC for both. Adding inserts before the first larger value, or at
     * the end when there is none; a value already present is not added. Removing drops every
     * equal entry.
     */
    public static void editDropOrder(int value, boolean isNpcOrder, boolean add) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        int temp[] = byNPC ? dropOrder : allDropIds;
        int last = -1;
        for (int i = 0; i < temp.length; i++) {
            if (add) {
                // Example: [3, 9] adding 5 gives [3, 5, 9]. Once the new value is placed, last
                // holds 9, so it is not added a second time.
                if (last < value && temp[i] > value) {
                    list.add(value);
                    list.add(temp[i]);
                    last = temp[i];
                }
                else {
                    list.add(temp[i]);
                    last = temp[i];
                }
            }
            else if (temp[i] != value) {
                list.add(temp[i]);
            }
        }
        if (add && last < value)
            list.add(value);
        if (isNpcOrder)
            dropOrder = convertIntegers(list);
        else
            allDropIds = convertIntegers(list);
    }

    /**
     * Removes every drop of that NPC. dropOrder is edited separately by editDropOrder.
     */
    public static void removeNPCDrops(int id) {
        ArrayList<ModifyDrop> all = new ArrayList<ModifyDrop>();
        for (ModifyDrop d : sortedDrops) {
            if (d.getId() != id)
                all.add(d);
        }
        sortedDrops = all.toArray(new ModifyDrop[all.size()]);
    }

    /**
     * Adds a placeholder drop (item 0, rate 0.0, amount 1, not rare table) so the new NPC has a
     * row to edit. The insertion rule is as in copyDrop: an id above every existing NPC goes at
     * the end, and one already present gets nothing.
     */
    public static void addNPCDrops(int id) {
        ArrayList<ModifyDrop> all = new ArrayList<ModifyDrop>();
        int lastId = -1;
        for (ModifyDrop d : sortedDrops) {
            if (lastId < id && d.getId() > id) {
                all.add(new ModifyDrop(id, new Drop(0, 0.0, 1, 1, false)));
                all.add(d);
                lastId = id;
            }
            else {
                lastId = d.getId();
                all.add(d);
            }
        }
        if (lastId < id)
            all.add(new ModifyDrop(id, new Drop(0, 0.0, 1, 1, false)));
        sortedDrops = all.toArray(new ModifyDrop[all.size()]);
    }

    /**
     * Same insertion with a given item id.
     */
    public static void addNPCDrops(int id, int itemId) {
        ArrayList<ModifyDrop> all = new ArrayList<ModifyDrop>();
        int lastId = -1;
        for (ModifyDrop d : sortedDrops) {
            if (lastId < id && d.getId() > id) {
                all.add(new ModifyDrop(id, new Drop(itemId, 0.0, 1, 1, false)));
                all.add(d);
                lastId = id;
            }
            else {
                lastId = d.getId();
                all.add(d);
            }
        }
        sortedDrops = all.toArray(new ModifyDrop[all.size()]);
    }

    /**
     * Builds drop-mode rows of NPC id, rate and amount for every drop of the given item id, in
     * sortedDrops order, and puts them straight into dropData. The rate uses Java's
     * double-to-string form, so 0.5 shows as "0.5".
     */
    public static void getNpcsByDropId(int id) {
        ArrayList<String[]> list = new ArrayList<String[]>();
        for (int i = 0; i < sortedDrops.length; i++) {
            if (sortedDrops[i].getDrop().getItemId() == id)
                list.add(new String(sortedDrops[i].getId() + "," + sortedDrops[i].getDrop().getRate() + ","
                                + combineMinMax(sortedDrops[i].getDrop().getMinAmount() + "", sortedDrops[i].getDrop().getMaxAmount() + "")).split(","));
        }
        dropData = list.toArray(new String[1][list.size()]);
    }

    /**
     * Applies one edited drop-table cell to the selected NPC's drops in place. change is the
     * column: 0 sets the item id, or marks the drop as rare-table when the text contains "are"; 1
     * sets the rate; 2 sets the amounts. A drop is edited when its item id equals currentItemId,
     * or, with currentItemId -1, when it is a rare-table drop. So every such drop of the NPC gets
     * the change, not only the edited row; all other drops are kept as they are.
     */
    public static void dropChanged(int change, String val) {
        ArrayList<ModifyDrop> list = new ArrayList<ModifyDrop>();
        for (ModifyDrop d : sortedDrops) {
            if (d.getId() == currentSelected) {
                Drop drop = d.getDrop();
                if (drop.getItemId() != currentItemId) {
                    if (currentItemId == -1 && drop.isFromRareTable()) {
                    }
                    else {
                        list.add(d);
                        continue;
                    }
                }
                if (change == 0) {
                    if (val.contains("are")) {
                        drop.setRare();
                    }
                    else
                        drop.setItemId((short) Integer.parseInt(val));
                }
                else if (change == 1) {
                    drop.setRate(Double.parseDouble(val));
                }
                else if (change == 2) {
                    // "5-10" sets min 5 and max 10, and a single number sets both. Text in reverse
                    // order, such as "10-5", is stored as typed; packFile swaps it when writing.
                    if (val.contains("-")) {
                        String[] temp = val.split("-");
                        drop.setMaxAmount(Integer.parseInt(temp[1]));
                        drop.setMinAmount(Integer.parseInt(temp[0]));
                    }
                    else {
                        drop.setMaxAmount(Integer.parseInt(val));
                        drop.setMinAmount(Integer.parseInt(val));
                    }
                }
                // The edited Drop is the same object, rewrapped under the same NPC id, so its
                // position in sortedDrops does not move.
                list.add(new ModifyDrop(currentSelected, drop));
            }
            else
                list.add(d);
        }
        sortedDrops = list.toArray(new ModifyDrop[list.size()]);
    }

    /**
     * Collects one NPC's drops and stops at the first larger id, relying on sortedDrops being
     * grouped in ascending id order. Example: ids 3, 3, 5, 9 asked for 5 return one drop and stop
     * at 9.
     */
    public static Drop[] getAllDropsByNPCId(int id) {
        ArrayList<Drop> temp = new ArrayList<Drop>();
        for (int i = 0; i < sortedDrops.length; i++) {
            int currentId;
            if ((currentId = sortedDrops[i].getId()) == id)
                temp.add(sortedDrops[i].getDrop());
            if (currentId > id)
                break;
        }
        return temp.toArray(new Drop[temp.size()]);
    }

    /**
     * Turns the in-memory drops back into a map keyed by NPC id, one entry per id in dropOrder,
     * and packs it. An id in dropOrder with no drops maps to an empty array. Each id is also
     * printed to standard output.
     */
    public static void saveDrops() {
        HashMap<Integer, Drop[]> drops = new HashMap<Integer, Drop[]>();
        for (int i = 0; i < dropOrder.length; i++) {
            System.out.println(dropOrder[i] + "");
            drops.put(dropOrder[i], getAllDropsByNPCId(dropOrder[i]));
        }
        // The loader must hold the new map before packFile runs, because packFile reads what it
        // writes from the loader, not from sortedDrops.
        loader.setDropMap(drops);
        loader.resetDropArray();
        packFile();
    }

    /**
     * Fills dropData for the table. In NPC mode the given id is an NPC and each row comes from
     * getDataFromDrop; otherwise it is an item id and getNpcsByDropId builds the rows.
     */
    public static void setDropData(int npcId, boolean byNpc) {
        if (byNpc) {
            ModifyDrop drops[] = getModifiedDropFromNPCId(npcId);
            ArrayList<String[]> list = new ArrayList<String[]>();
            for (ModifyDrop d : drops) {
                list.add(getDataFromDrop(d));
            }
            dropData = list.toArray(new String[1][list.size()]);
        }
        else {
            getNpcsByDropId(npcId);
        }
    }

    /**
     * Item ids that packFile writes as 995.
     */
    static int[] coinIDs = { 617, 995, 6964, 8890, 20923, 20924, 20925, 20926, 20927 };

    /**
     * Linear membership test over coinIDs.
     */
    public static boolean containsCoins(int id) {
        for (int coinId : coinIDs)
            if (coinId == id)
                return true;
        return false;
    }

    /**
     * Writes drops to the fixed file data/npcs/packedDrops.d, whatever PATH holds. Layout,
     * big-endian as RandomAccessFile writes it: a short entry count, then per NPC a short id and a
     * short drop count, then per drop a flag byte, 1 for rare-table and 0 otherwise. Only a 0-flag
     * drop is followed by a short item id, a double rate and two ints, min then max amount.
     * IOExceptions are ignored without a message.
     */
    @SuppressWarnings("resource")
    private static void packFile() {
        try {
            RandomAccessFile raf = new RandomAccessFile("data/npcs/packedDrops.d", "rw");
            raf.writeShort(loader.getDropMap().size());
            for (Map.Entry<Integer, ArrayList<Drop>> e : loader.getDropArray().entrySet()) {
                // writeShort keeps only the low 16 bits of the id and of the count.
                raf.writeShort(e.getKey());
                raf.writeShort(e.getValue().size());
                for (Drop d : e.getValue()) {
                    raf.writeByte(d.isFromRareTable() ? 1 : 0);
                    if (!d.isFromRareTable()) {
                        int itemID = d.getItemId();
                        if (containsCoins(itemID)) {
                            itemID = 995;
                        }
                        raf.writeShort(itemID);
                        raf.writeDouble(d.getRate());
                        // Swaps a reversed range on the Drop itself, so the in-memory drop changes
                        // too and min is always written first.
                        if (d.getMinAmount() > d.getMaxAmount()) {
                            int min = d.getMinAmount();
                            d.setMinAmount(d.getMaxAmount());
                            d.setMaxAmount(min);
                        }
                        raf.writeInt(d.getMinAmount());
                        raf.writeInt(d.getMaxAmount());
                    }
                }
            }
            raf.close();
        } catch (IOException e) {
        }
    }

    /**
     * Puts a new drop, rate 0.0 and amount 1, in front of the first existing drop of npcId; dropId
     * -1 makes it a rare-table drop with item 0. An NPC with no drops at all gets nothing, because
     * the insert only happens beside one of its drops.
     */
    public static void addNPCDropToTable(int npcId, int dropId) {
        ArrayList<ModifyDrop> drops = new ArrayList<ModifyDrop>();
        boolean added = false;
        for (ModifyDrop d : sortedDrops) {
            if (d.getId() == npcId) {
                if (!added) {
                    drops.add(new ModifyDrop(npcId, new Drop(dropId == -1 ? 0 : dropId, 0.0, 1, 1, dropId == -1)));
                    added = true;
                }
                drops.add(d);
            }
            else {
                drops.add(d);
            }
        }
        sortedDrops = drops.toArray(new ModifyDrop[drops.size()]);
    }

    /**
     * Removes the NPC's matching drops: itemId -1 removes its rare-table drops, and any other
     * value removes every drop with that item id. Other NPCs keep all their drops.
     */
    public static void removeNPCDrop(int npcId, int itemId) {
        ArrayList<ModifyDrop> drops = new ArrayList<ModifyDrop>();
        for (ModifyDrop d : sortedDrops) {
            if (d.getId() == npcId) {
                if (itemId == -1 && d.getDrop().isFromRareTable()) {

                }
                else if (d.getDrop().getItemId() == itemId) {

                }
                else
                    drops.add(d);
            }
            else {
                drops.add(d);
            }
        }
        sortedDrops = drops.toArray(new ModifyDrop[drops.size()]);
    }

    /**
     * Removes drops of this item id from every NPC.
     */
    public static void removeAllItemsOfId(int id) {
        ArrayList<ModifyDrop> list = new ArrayList<ModifyDrop>();
        for (ModifyDrop d : sortedDrops) {
            if (d.getDrop().getItemId() != id) {
                list.add(d);
            }
        }
        sortedDrops = list.toArray(new ModifyDrop[list.size()]);
    }

    /**
     * The window. It listens to all four table models; each time a table gets a fresh model, the
     * listener has to be added again because it was attached to the old model.
     */
    static class combatEditor extends JFrame implements TableModelListener {

        private JLabel label1;
        private JTabbedPane tabbedPane1;
        private JPanel panel1;
        private JButton duplicateButton;
        DefaultTableModel combatDefinitionTableModel;
        DefaultTableModel combatBonusTableModel;
        DefaultTableModel spawnsTableModel;
        DefaultTableModel dropsTableModel;
        /**
         * Static, so the list's contents live with the class rather than the window.
         * populateDropList refills it from dropOrder or allDropIds.
         */
        static DefaultListModel<Integer> npcDropListModel;

        private JScrollPane scrollPane2;
        private JTextPane instructionsTextPane;
        private JButton changePathButton;
        private JPanel panel2;
        private JScrollPane scrollPane1;
        private JTable combatDefinitionTable;
        private JToolBar toolBar1;
        private JButton saveCombatDefinitonButton;
        private JButton addCombatDefinitionButton;
        private JButton removeCombatDefinitionButton;
        private JPanel panel5;
        private JToolBar toolBar2;
        private JButton addBonusButton;
        private JButton removeBonusButton;
        private JButton saveBonusButton;
        private JButton searchBonusButton;
        private JScrollPane scrollPane3;
        private JTable combatBonusTable;
        private JPanel panel3;
        private JToolBar toolBar3;
        private JButton addNPCButton;
        private JButton removeNPCButton;
        private JButton addDropButton;
        private JButton removeDropButton;
        private JButton searchByNPCButton;
        private JButton searchByDropButton;
        private JButton saveDropsButton;
        private JScrollPane scrollPane4;
        private JList list1;
        private JScrollPane scrollPane5;
        private JTable dropsTable;
        private JPanel panel4;
        private JToolBar toolBar4;
        private JButton addNPCSpawnButton;
        private JButton removeNPCSpawnButton;
        private JButton saveNPCSpawnButton;
        private JScrollPane scrollPane6;
        private JTable npcSpawnTable;

        public combatEditor() {
            initComponents();
        }

        /**
         * Runs on each selection change. A null selection, as when the list is empty, keeps the
         * previous currentSelected, so the table is rebuilt for that id.
         */
        final void list1ValueChanged(ListSelectionEvent e) {
            if (list1.getSelectedValue() != null)
                currentSelected = (int) list1.getSelectedValue();
            setDropData(currentSelected, byNPC);
            dropsTable.setModel(new DefaultTableModel(dropData, byNPC ? dropColumns : dropColumnsReversed));
            dropsTable.getModel().addTableModelListener(this);
        }

        /**
         * Rebuilds the list from scratch. Drop mode first recomputes allDropIds from sortedDrops,
         * so the list reflects the latest edits.
         */
        public void populateDropList(boolean showNPC) {
            npcDropListModel.clear();
            if (showNPC)
                for (int i = 0; i < dropOrder.length; i++) {
                    npcDropListModel.add(i, dropOrder[i]);
                }
            else {
                updateallDropIds();
                for (int i = 0; i < allDropIds.length; i++) {
                    npcDropListModel.add(i, allDropIds[i]);
                }
            }
        }

        /**
         * Writes the in-memory definitions without rereading them.
         */
        final void saveCombatDefinitonButtonActionPerformed(ActionEvent e) {
            writeCombatDefinitions(PATH + "unpackedCombatDefinitionsList.txt");
        }

        /**
         * Adding writes the file at once and then reads it back, because
         * createNPCDefinitionDataArray takes its order and comments from the file. Any failure
         * shows the integer message, including a cancelled dialog, whose null input makes parseInt
         * throw NumberFormatException.
         */
        final void addCombatDefinitionButtonActionPerformed(ActionEvent e) {
            try {
                addNPCDef(Integer.parseInt(JOptionPane.showInputDialog("Please enter the NPC ID for this Combat Bonus Definition.")));
                writeCombatDefinitions(PATH + "unpackedCombatDefinitionsList.txt");
                createNPCDefinitionDataArray(readLinesFromTextFile(PATH + "unpackedCombatDefinitionsList.txt"));
                combatDefinitionTableModel = new DefaultTableModel(NPCdefinitionData, NPCDefinitionColumns);
                combatDefinitionTable.setModel(combatDefinitionTableModel);
                combatDefinitionTable.getModel().addTableModelListener(this);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, "Please enter vaild integer.");
            }
        }

        /**
         * Same write-then-reread cycle as adding; an id that is not present still rewrites the
         * file with the same definitions.
         */
        final void removeCombatDefinitionButtonActionPerformed(ActionEvent e) {
            try {
                removeNPCDef(Integer.parseInt(JOptionPane.showInputDialog("Please enter the NPC ID you want to remove.")));
                writeCombatDefinitions(PATH + "unpackedCombatDefinitionsList.txt");
                createNPCDefinitionDataArray(readLinesFromTextFile(PATH + "unpackedCombatDefinitionsList.txt"));
                combatDefinitionTableModel = new DefaultTableModel(NPCdefinitionData, NPCDefinitionColumns);
                combatDefinitionTable.setModel(combatDefinitionTableModel);
                combatDefinitionTable.getModel().addTableModelListener(this);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, "Please enter vaild integer.");
            }
        }

        /**
         * In NPC mode the id goes into dropOrder first so the refilled list shows it. The NPC then
         * gets a placeholder drop, and the table is reloaded for the current selection. Errors
         * such as non-numeric input are only printed.
         */
        final void addItemToListAction(ActionEvent e) {
            try {
                if (byNPC) {
                    int num = Integer.parseInt(JOptionPane.showInputDialog("Please enter the NPC ID you want to add."));
                    editDropOrder(num, byNPC, true);
                    populateDropList(byNPC);
                    addNPCDrops(num);
                    setDropData(currentSelected, byNPC);
                    dropsTable.setModel(new DefaultTableModel(dropData, byNPC ? dropColumns : dropColumnsReversed));
                    dropsTable.getModel().addTableModelListener(this);
                }
                else {
                    JOptionPane.showMessageDialog(this, "This fuction isn't useful, just add normally to by NPC.");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * NPC mode removes the typed id from the list together with all its drops. Drop mode
         * removes the selected item id from every NPC and from the item list. Non-numeric input in
         * NPC mode throws out of this handler.
         */
        final void removeItemFromListAction(ActionEvent e) {
            if (byNPC) {
                int num = Integer.parseInt(JOptionPane.showInputDialog("Please enter the NPC ID you want to remove."));
                editDropOrder(num, byNPC, false);
                populateDropList(byNPC);
                removeNPCDrops(num);
                setDropData(currentSelected, byNPC);
                dropsTable.setModel(new DefaultTableModel(dropData, byNPC ? dropColumns : dropColumnsReversed));
                dropsTable.getModel().addTableModelListener(this);
            }
            else {
                removeAllItemsOfId(currentSelected);
                editDropOrder(currentSelected, byNPC, false);
                populateDropList(byNPC);
                setDropData(currentSelected, byNPC);
                dropsTable.setModel(new DefaultTableModel(dropData, byNPC ? dropColumns : dropColumnsReversed));
                dropsTable.getModel().addTableModelListener(this);
            }
        }

        /**
         * NPC mode adds a drop to the selected NPC; input that is not an integer, or a cancelled
         * dialog, adds a rare-table drop instead. Drop mode adds the selected item to the typed
         * NPC, which only takes effect when that NPC already has drops.
         */
        final void addItemToTableAction(ActionEvent e) {
            if (byNPC) {
                try {
                    int item = Integer.parseInt(JOptionPane.showInputDialog("Please enter the Item ID you want to add."));
                    addNPCDropToTable(currentSelected, item);
                } catch (Exception ex) {
                    addNPCDropToTable(currentSelected, -1);
                }
            }
            else {
                int npcid = Integer.parseInt(JOptionPane.showInputDialog("Please enter the NPC ID you want to add."));
                addNPCDropToTable(npcid, currentSelected);
            }
            setDropData(currentSelected, byNPC);
            dropsTable.setModel(new DefaultTableModel(dropData, byNPC ? dropColumns : dropColumnsReversed));
            dropsTable.getModel().addTableModelListener(this);
        }

        final void removeItemFromTableAction(ActionEvent e) {
            int row = dropsTable.getSelectedRow();
            // Column 0 holds the item id in NPC mode and the NPC id in drop mode. Text containing
            // "are" marks a rare-table row and becomes -1.
            int id = Integer.parseInt(((String) dropsTable.getModel().getValueAt(row, 0)).contains("are") ? "-1" : (String) dropsTable.getModel().getValueAt(row, 0));
            System.out.println(id);
            if (byNPC)
                removeNPCDrop(currentSelected, id);
            else {
                // Drop mode: the row names the NPC and the list selection names the item.
                removeNPCDrop(id, currentSelected);
            }
            setDropData(currentSelected, byNPC);
            dropsTable.setModel(new DefaultTableModel(dropData, byNPC ? dropColumns : dropColumnsReversed));
            dropsTable.getModel().addTableModelListener(this);
        }

        /**
         * Switching modes refills the list and rebuilds the table, reading currentSelected under
         * the new meaning.
         */
        final void searchByNPCButtonActionPerformed(ActionEvent e) {
            byNPC = true;
            populateDropList(byNPC);
            setDropData(currentSelected, byNPC);
            dropsTable.setModel(new DefaultTableModel(dropData, byNPC ? dropColumns : dropColumnsReversed));
            dropsTable.getModel().addTableModelListener(this);
        }

        /**
         * currentSelected keeps the value picked in the other mode and is read as an item id until
         * a new pick is made.
         */
        final void searchByDropButtonActionPerformed(ActionEvent e) {
            byNPC = false;
            populateDropList(byNPC);
            setDropData(currentSelected, byNPC);
            dropsTable.setModel(new DefaultTableModel(dropData, byNPC ? dropColumns : dropColumnsReversed));
            dropsTable.getModel().addTableModelListener(this);
        }

        /**
         * The new spawn is written and the file reread. The row selection is set from
         * rowOfInterest before the model is replaced.
         */
        final void addNPCSpawnButtonActionPerformed(ActionEvent e) {
            try {
                int id = Integer.parseInt(JOptionPane.showInputDialog("Please enter the NPC ID for this Spawn."));
                addNPCSpawn(id);
                npcSpawnTable.changeSelection(rowOfInterest, 0, false, false);
                npcSpawnTable.requestFocus();
                writeNPCSpawns(PATH + "unpackedSpawnsList.txt");
                createNPCSpawnDataArray(getStringArraysFromFile(PATH + "unpackedSpawnsList.txt"));
                spawnsTableModel = new DefaultTableModel(NPCSpawnData, NPCSpawnColumns);
                npcSpawnTable.setModel(spawnsTableModel);
                npcSpawnTable.getModel().addTableModelListener(this);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, "Please enter vaild integer.");
            }
        }

        /**
         * Removes the selected row by position, then writes and rereads the spawn file.
         */
        final void removeNPCSpawnButtonActionPerformed(ActionEvent e) {
            try {
                removeNPCSpawn(npcSpawnTable.getSelectedRow());
                writeNPCSpawns(PATH + "unpackedSpawnsList.txt");
                createNPCSpawnDataArray(getStringArraysFromFile(PATH + "unpackedSpawnsList.txt"));
                spawnsTableModel = new DefaultTableModel(NPCSpawnData, NPCSpawnColumns);
                npcSpawnTable.setModel(spawnsTableModel);
                npcSpawnTable.getModel().addTableModelListener(this);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, "Please select a row to remove.");
            }
        }

        /**
         * Input is "oldId,newId"; "3,5" copies NPC 3's drops to 5 and adds 5 to the list. The
         * table gets the current dropData as it stands, so it keeps showing the previous
         * selection. Parsing happens before the try, so bad input throws out of the handler.
         */
        final void duplicateDrop(ActionEvent e) {
            String[] text = JOptionPane.showInputDialog("Enter npcId old,npcId new.").split(",");
            int old = Integer.parseInt(text[0]);
            int other = Integer.parseInt(text[1]);
            try {
                copyDrop(old, other);
                editDropOrder(other, byNPC, true);
                populateDropList(byNPC);
                dropsTable.setModel(new DefaultTableModel(dropData, byNPC ? dropColumns : dropColumnsReversed));
                dropsTable.getModel().addTableModelListener(this);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, "Please select a row to remove.");
            }
        }

        final void saveNPCSpawnButtonActionPerformed(ActionEvent e) {
            writeNPCSpawns(PATH + "unpackedSpawnsList.txt");
        }

        /**
         * Cancelling exits. The definitions, bonuses and spawns tables are reloaded from the new
         * path, which later saves also use.
         */
        final void changePathButtonActionPerformed(ActionEvent e) {
            PATH = JOptionPane.showInputDialog("Please enter the new path.");
            if (PATH == null)
                System.exit(0);
            // Drops are not reloaded on a path change.
            createNPCDefinitionDataArray(readLinesFromTextFile(PATH + "unpackedCombatDefinitionsList.txt"));
            combatDefinitionTableModel = new DefaultTableModel(NPCdefinitionData, NPCDefinitionColumns);
            combatDefinitionTable.setModel(combatDefinitionTableModel);
            combatDefinitionTable.getModel().addTableModelListener(this);
            createNPCBonusesDataArray(getStringArraysFromFile(PATH + "unpackedBonuses.txt"));
            combatBonusTableModel = new DefaultTableModel(NPCBonusData, NPCBonusColumns);
            combatBonusTable.setModel(combatBonusTableModel);
            combatBonusTable.getModel().addTableModelListener(this);
            createNPCSpawnDataArray(getStringArraysFromFile(PATH + "unpackedSpawnsList.txt"));
            spawnsTableModel = new DefaultTableModel(NPCSpawnData, NPCSpawnColumns);
            npcSpawnTable.setModel(spawnsTableModel);
            npcSpawnTable.getModel().addTableModelListener(this);
        }

        /**
         * Write then reread, as for definitions. Non-integer input throws out of the handler
         * before anything changes.
         */
        final void addBonusButtonActionPerformed(ActionEvent e) {
            addNPCBonuses(Integer.parseInt(JOptionPane.showInputDialog("Please enter the NPC ID you want to add.")));
            writeCombatBonuses(PATH + "unpackedBonuses.txt");
            createNPCBonusesDataArray(getStringArraysFromFile(PATH + "unpackedBonuses.txt"));
            combatBonusTableModel = new DefaultTableModel(NPCBonusData, NPCBonusColumns);
            combatBonusTable.setModel(combatBonusTableModel);
            combatBonusTable.getModel().addTableModelListener(this);
        }

        final void removeBonusButtonActionPerformed(ActionEvent e) {
            removeNPCBonuses(Integer.parseInt(JOptionPane.showInputDialog("Please enter the NPC ID you want to remove.")));
            writeCombatBonuses(PATH + "unpackedBonuses.txt");
            createNPCBonusesDataArray(getStringArraysFromFile(PATH + "unpackedBonuses.txt"));
            combatBonusTableModel = new DefaultTableModel(NPCBonusData, NPCBonusColumns);
            combatBonusTable.setModel(combatBonusTableModel);
            combatBonusTable.getModel().addTableModelListener(this);
        }

        final void saveBonusButtonActionPerformed(ActionEvent e) {
            writeCombatBonuses(PATH + "unpackedBonuses.txt");
        }

        final void searchBonusButtonActionPerformed(ActionEvent e) {

        }

        final void saveDropsButtonActionPerformed(ActionEvent e) {
            saveDrops();
        }

        /**
         * Single entry point for cell edits in all four tables. Model rows match indexes in the
         * sorted arrays because each table is built in that order. An exception from a change
         * method, such as one for a non-integer entry, propagates out of this listener while the
         * cell keeps the typed text.
         */
        @Override
        public void tableChanged(TableModelEvent e) {
            int row = e.getFirstRow();
            int column = e.getColumn();
            TableModel model = (TableModel) e.getSource();
            int columnCount = model.getColumnCount();
            Object data = model.getValueAt(row, column);
            // The four tables are told apart only by their column count, so no two column name
            // arrays may have the same length.
            if (columnCount == NPCDefinitionColumns.length) {
                // Any cell text containing "//", in whatever column, is stored as the row's
                // comment rather than as a definition field. Comments column text that does not
                // start with "//" gets it in front first, so it is saved as a comment line.
                if (column == 13 && !data.toString().startsWith("//"))
                    data = "//" + data;
                if (!data.toString().contains("//"))
                    changeNPCDefinition(row, column, data.toString());
                else
                    changeComments(row, column, data.toString());
            }
            else if (columnCount == NPCBonusColumns.length) {
                // Bonus rows map one to one onto sortedBonuses.
                changeNPCBonuses(row, column, data.toString());
            }
            else if (columnCount == NPCSpawnColumns.length) {
                // Spawn rows map one to one onto sortedSpawns.
                changeNPCSpawn(row, column, data.toString());
            }
            else if (columnCount == dropColumns.length) {
                // Edits made in drop mode reach no stored data; only the NPC-mode table writes
                // through.
                if (byNPC) {
                    try {
                        // The item cell of the row's drop as it was before this edit; one that is
                        // not an integer marks a rare-table row. currentItemId -1 makes dropChanged
                        // match the rare-table drop instead of an item id.
                        currentItemId = Integer.parseInt(getDataFromDrop(getModifiedDropFromNPCId(currentSelected)[row])[0]);
                    } catch (Exception ex) {
                        currentItemId = -1;
                    }
                    dropChanged(column, (String) data);
                }
            }
            // Every edit is echoed to standard output.
            System.out.println(data.toString());
        }

        /**
         * Builds every component. The table models and the drops list are filled from the static
         * arrays at this point, so loading must already be complete.
         */
        private void initComponents() {
            label1 = new JLabel();
            tabbedPane1 = new JTabbedPane();
            panel1 = new JPanel();
            scrollPane2 = new JScrollPane();
            instructionsTextPane = new JTextPane();
            changePathButton = new JButton();
            panel2 = new JPanel();
            scrollPane1 = new JScrollPane();
            combatDefinitionTableModel = new DefaultTableModel(NPCdefinitionData, NPCDefinitionColumns);
            combatDefinitionTable = new JTable(combatDefinitionTableModel);
            toolBar1 = new JToolBar();
            saveCombatDefinitonButton = new JButton();
            addCombatDefinitionButton = new JButton();
            removeCombatDefinitionButton = new JButton();
            duplicateButton = new JButton();
            panel5 = new JPanel();
            toolBar2 = new JToolBar();
            addBonusButton = new JButton();
            removeBonusButton = new JButton();
            saveBonusButton = new JButton();
            searchBonusButton = new JButton();
            scrollPane3 = new JScrollPane();
            combatBonusTableModel = new DefaultTableModel(NPCBonusData, NPCBonusColumns);
            combatBonusTable = new JTable(combatBonusTableModel);
            npcDropListModel = new DefaultListModel<Integer>();
            panel3 = new JPanel();
            toolBar3 = new JToolBar();
            addNPCButton = new JButton();
            removeNPCButton = new JButton();
            addDropButton = new JButton();
            removeDropButton = new JButton();
            searchByNPCButton = new JButton();
            searchByDropButton = new JButton();
            saveDropsButton = new JButton();
            scrollPane4 = new JScrollPane();
            list1 = new JList<Integer>(npcDropListModel);
            scrollPane5 = new JScrollPane();
            dropsTableModel = new DefaultTableModel(dropData, dropColumns);
            dropsTable = new JTable(dropsTableModel);
            panel4 = new JPanel();
            toolBar4 = new JToolBar();
            addNPCSpawnButton = new JButton();
            removeNPCSpawnButton = new JButton();
            saveNPCSpawnButton = new JButton();
            scrollPane6 = new JScrollPane();
            spawnsTableModel = new DefaultTableModel(NPCSpawnData, NPCSpawnColumns);
            npcSpawnTable = new JTable(spawnsTableModel);

            // ======== this ========
            setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            setTitle("NPC Editor");
            final Container contentPane = getContentPane();
            contentPane.setLayout(new BorderLayout());
            // Listeners for the four initial models; handlers that replace a model attach the
            // listener to the new one themselves.
            this.npcSpawnTable.getModel().addTableModelListener(this);
            this.combatDefinitionTable.getModel().addTableModelListener(this);
            this.combatBonusTable.getModel().addTableModelListener(this);
            this.dropsTable.getModel().addTableModelListener(this);
            // The drops tab opens in NPC mode, matching the initial true of byNPC.
            populateDropList(true);
            // ---- label1 ----
            label1.setText("Create by SampleDev");
            contentPane.add(label1, BorderLayout.NORTH);

            // ======== tabbedPane1 ========
            {

                // ======== panel1 ========
                {
                    panel1.addPropertyChangeListener(new PropertyChangeListener() {
                        @Override
                        public void propertyChange(PropertyChangeEvent e) {
                        }
                    });
                    panel1.setLayout(new BorderLayout());

                    // ---- instructionsTextPane ----
                    instructionsTextPane
                                    .setText("--- About ---\n"
                                                    + "This Application was created by SampleDev to aid in the development of 718+ servers. SampleDev is also a server that is in development. Please visit the website @ "
                                                    + "www.sample-server.example/fourms. The source code for this application will be visible to the public there."
                                                    + "\n\n----- Instructions -----\n" + "** WARNING ** Only run single instance or risk lossing your unpacked text file!"
                                                    + "\n" + "- Change Default Path - \n"
                                                    + "The default path for this application is "
                                                    + "\"data/npcs/\""
                                                    + ", this means that it will load unpackedCombatDefinitionsList.txt, unpackedBonuses.txt, and unpackedSpawnsList.txt from \"data/npcs/\" + unpacked....txt. You may change the path to point to your"
                                                    + " folder and keep this application on your desktop BUT you cannot change the names of the text files as listed previously. \n"
                                                    + "\n--- Combat Definitions ---\n"
                                                    + "You can add and remvoe combat definitions by NPC Id. As logic dictates there should never be 2 combat definitions for one NPC. Once you click on the add/remove "
                                                    + "button you can enter the Id. Also make sure you save after completed. You can edit anything in the table just click and edit then press enter to finish. You "
                                                    + "can edit comments as well they will appear right before the definition in the text file.\n"
                                                    + "\n--- Combat Bonuses ---\n"
                                                    + "The search button is currently disabled as there is no need for it. Everything is always in npc id order. Same deal as definitions here. Please read above.\n"
                                                    + "\n--- Drops ---\n"
                                                    + "This is the last public version and drop editor has been enabled! \n"
                                                    + "\n"
                                                    + "At startup it will load the drops, the list on the left side is going to "
                                                    + "start as NPC ids, whereas the right side will be their respective drops when you interact with the list. \n"
                                                    + "\n"
                                                    + "You can add items to the table or remove items from it. You can also remove an NPC Id from the list perventing that NPC from dropping anything. You may also add a new NPC, it will start with a "
                                                    + "drop with id 0 and chance 0.0. Dont't delete it from table until you add another drop! That's about it for that. \n"
                                                    + "\n"
                                                    + "You can Search by Drop ID, it reverses the table and list. So now all the drops Ids are on the list and the table will display all NPCs with that particular drop. You may edit anything on the table. REMEMBER that you need to create an npc drop before sorting by drop. Ex, sort by drop trying to add npc id 5"
                                                    + " to drop 995, npcid 5 is not a npc this is the 1st instance of it, and will not work. To go around add NPC when list is displaying NPC ids not Drop ids. You can delete all npcs that drop an item # by deleteing it from list.\n"
                                                    + "\nTest for yourself...\n" + "\n--- Spawns ---\n"
                                                    + "Here the only difference is that you can have more than 1 npc id and also to Remove you need to select the row you want to remove. The NPCs are in order"
                                                    + " so it should be easy to locate the NPC you are looking for. Adding npcs is the same as adding definitions & bonuses. \n"
                                                    + "\n----------------------------------------------\n"
                                                    + "\nThe source code for this mini-application will be located on my website @ www.sample-server.example/forums. Future updates and support for this utility will be only released to registered members on sample-server.example");
                    instructionsTextPane.setForeground(Color.white);
                    instructionsTextPane.setBackground(Color.black);
                    scrollPane2.setViewportView(instructionsTextPane);
                    // Disabled, so the instructions cannot be edited.
                    instructionsTextPane.setEnabled(false);
                    panel1.add(scrollPane2, BorderLayout.CENTER);

                    // ---- changePathButton ----
                    changePathButton.setText("Change Default Location");
                    // Each button forwards to a handler method of this class, and the same pattern
                    // repeats for every toolbar below.
                    changePathButton.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            changePathButtonActionPerformed(e);
                        }
                    });
                    panel1.add(changePathButton, BorderLayout.SOUTH);
                }
                // Tabs are added in display order: instructions, definitions, bonuses, drops,
                // spawns.
                tabbedPane1.addTab("Instructions", panel1);

                // ======== panel2 ========
                {
                    panel2.setLayout(new BorderLayout());

                    // ======== scrollPane1 ========
                    {

                        // ---- combatDefinitionTable ----
                        scrollPane1.setViewportView(combatDefinitionTable);
                    }
                    panel2.add(scrollPane1, BorderLayout.CENTER);

                    // ======== toolBar1 ========
                    {

                        // ---- saveCombatDefinitonButton ----
                        saveCombatDefinitonButton.setText("Save Combat Definitions");
                        saveCombatDefinitonButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                saveCombatDefinitonButtonActionPerformed(e);
                            }
                        });
                        toolBar1.add(saveCombatDefinitonButton);
                        toolBar1.addSeparator();

                        // ---- addCombatDefinitionButton ----
                        addCombatDefinitionButton.setText("Add New Combat Definition");
                        addCombatDefinitionButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                addCombatDefinitionButtonActionPerformed(e);
                            }
                        });
                        toolBar1.add(addCombatDefinitionButton);
                        toolBar1.addSeparator();

                        // ---- removeCombatDefinitionButton ----
                        removeCombatDefinitionButton.setText("Remove Comat Definition");
                        removeCombatDefinitionButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                removeCombatDefinitionButtonActionPerformed(e);
                            }
                        });
                        toolBar1.add(removeCombatDefinitionButton);
                    }
                    panel2.add(toolBar1, BorderLayout.SOUTH);
                }
                tabbedPane1.addTab("Combat Definitions", panel2);

                // ======== panel5 ========
                {
                    panel5.setLayout(new BorderLayout());

                    // ======== toolBar2 ========
                    {

                        // ---- addBonusButton ----
                        addBonusButton.setText("Add Combat Bonus");
                        addBonusButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                addBonusButtonActionPerformed(e);
                            }
                        });
                        toolBar2.add(addBonusButton);
                        toolBar2.addSeparator();

                        // ---- removeBonusButton ----
                        removeBonusButton.setText("Remove Combat Bonus");
                        removeBonusButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                removeBonusButtonActionPerformed(e);
                            }
                        });
                        toolBar2.add(removeBonusButton);
                        toolBar2.addSeparator();

                        // ---- saveBonusButton ----
                        saveBonusButton.setText("Save Combat Bonus");
                        saveBonusButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                saveBonusButtonActionPerformed(e);
                            }
                        });
                        toolBar2.add(saveBonusButton);
                        toolBar2.addSeparator();

                        // ---- searchBonusButton ----
                        searchBonusButton.setText("Search by NpcId");
                        searchBonusButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                searchBonusButtonActionPerformed(e);
                            }
                        });
                        toolBar2.add(searchBonusButton);
                    }
                    panel5.add(toolBar2, BorderLayout.SOUTH);

                    // ======== scrollPane3 ========
                    {

                        // ---- combatBonusTable ----
                        scrollPane3.setViewportView(combatBonusTable);
                    }
                    panel5.add(scrollPane3, BorderLayout.CENTER);
                }
                tabbedPane1.addTab("Combat Bonuses", panel5);

                // ======== panel3 ========
                {
                    panel3.setLayout(new BorderLayout());

                    // ======== toolBar3 ========
                    {

                        // ---- addNPCButton ----
                        addNPCButton.setText("Add Item To List");
                        addNPCButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                addItemToListAction(e);
                            }
                        });
                        toolBar3.add(addNPCButton);
                        toolBar3.addSeparator();

                        // ---- removeNPCButton ----
                        removeNPCButton.setText("Remove Item From List");
                        removeNPCButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                removeItemFromListAction(e);
                            }
                        });
                        toolBar3.add(removeNPCButton);
                        toolBar3.addSeparator();

                        // ---- addDropButton ----
                        addDropButton.setText("Add Item To Table");
                        addDropButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                addItemToTableAction(e);
                            }
                        });
                        toolBar3.add(addDropButton);
                        toolBar3.addSeparator();

                        // ---- removeDropButton ----
                        removeDropButton.setText("Remove Item From Table");
                        removeDropButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                removeItemFromTableAction(e);
                            }
                        });
                        toolBar3.add(removeDropButton);
                        toolBar3.addSeparator();

                        // ---- duplicateButton ----
                        duplicateButton.setText("Duplicate");
                        duplicateButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                duplicateDrop(e);
                            }
                        });
                        toolBar3.add(duplicateButton);
                        toolBar3.addSeparator();

                        // ---- searchByNPCButton ----
                        searchByNPCButton.setText("Search by NPC");
                        searchByNPCButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                searchByNPCButtonActionPerformed(e);
                            }
                        });
                        toolBar3.add(searchByNPCButton);
                        toolBar3.addSeparator();

                        // ---- searchByDropButton ----
                        searchByDropButton.setText("Search by Drop");
                        searchByDropButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                searchByDropButtonActionPerformed(e);
                            }
                        });
                        toolBar3.add(searchByDropButton);
                        toolBar3.addSeparator();

                        // ---- saveDropsButton ----
                        saveDropsButton.setText("Save NPC Drops");
                        saveDropsButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                saveDropsButtonActionPerformed(e);
                            }
                        });
                        toolBar3.add(saveDropsButton);
                    }
                    panel3.add(toolBar3, BorderLayout.SOUTH);

                    // ======== scrollPane4 ========
                    {

                        // ---- list1 ----
                        list1.addListSelectionListener(new ListSelectionListener() {
                            @Override
                            public void valueChanged(ListSelectionEvent e) {
                                list1ValueChanged(e);
                            }
                        });
                        scrollPane4.setViewportView(list1);
                    }
                    panel3.add(scrollPane4, BorderLayout.WEST);

                    // ======== scrollPane5 ========
                    {

                        // ---- dropsTable ----
                        scrollPane5.setViewportView(dropsTable);
                    }
                    panel3.add(scrollPane5, BorderLayout.CENTER);
                }
                tabbedPane1.addTab("Drops", panel3);

                // ======== panel4 ========
                {
                    panel4.setLayout(new BorderLayout());

                    // ======== toolBar4 ========
                    {

                        // ---- addNPCSpawnButton ----
                        addNPCSpawnButton.setText("Add NPC Spawn");
                        addNPCSpawnButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                addNPCSpawnButtonActionPerformed(e);
                            }
                        });
                        toolBar4.add(addNPCSpawnButton);
                        toolBar4.addSeparator();

                        // ---- removeNPCSpawnButton ----
                        removeNPCSpawnButton.setText("Remove NPC Spawn");
                        removeNPCSpawnButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                removeNPCSpawnButtonActionPerformed(e);
                            }
                        });
                        toolBar4.add(removeNPCSpawnButton);
                        toolBar4.addSeparator();

                        // ---- saveNPCSpawnButton ----
                        saveNPCSpawnButton.setText("Save NPC Spawns");
                        saveNPCSpawnButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                saveNPCSpawnButtonActionPerformed(e);
                            }
                        });
                        toolBar4.add(saveNPCSpawnButton);
                        toolBar4.addSeparator();
                    }
                    panel4.add(toolBar4, BorderLayout.SOUTH);

                    // ======== scrollPane6 ========
                    {

                        // ---- npcSpawnTable ----
                        scrollPane6.setViewportView(npcSpawnTable);
                    }
                    panel4.add(scrollPane6, BorderLayout.CENTER);
                }
                tabbedPane1.addTab("Spawns", panel4);
            }
            contentPane.add(tabbedPane1, BorderLayout.CENTER);
            // pack sizes the window to its contents; the setSize call in main afterwards sets the
            // final size of 1000 by 800.
            pack();
            setLocationRelativeTo(getOwner());
        }
    }

}
