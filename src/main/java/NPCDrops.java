import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The drops of every NPC, read from data/npcs/packedDrops.d in the layout that
 * NPCEditor.packFile writes. The maps are static, so init() and every instance share them.
 */
public class NPCDrops {

	private static HashMap<Integer, Drop[]> dropMap = new HashMap<Integer, Drop[]>();
	private static HashMap<Integer, ArrayList<Drop>> dropArray = new HashMap<Integer, ArrayList<Drop>>();

	/**
	 * Replaces both maps with the file's drops. A rare-table drop carries only its flag, so it
	 * is read as item 0, rate 0.0, amount 1, as NPCEditor.addNPCDropToTable makes one.
	 */
	public static void init()
	{
		dropMap = new HashMap<Integer, Drop[]>();
		try {
			RandomAccessFile raf = new RandomAccessFile("data/npcs/packedDrops.d", "r");
			int count = raf.readUnsignedShort();
			for (int i = 0; i < count; i++) {
				int npcId = raf.readUnsignedShort();
				Drop[] drops = new Drop[raf.readUnsignedShort()];
				for (int j = 0; j < drops.length; j++) {
					if (raf.readByte() == 1)
						drops[j] = new Drop(0, 0.0, 1, 1, true);
					else
						drops[j] = new Drop(raf.readUnsignedShort(), raf.readDouble(), raf.readInt(), raf.readInt(), false);
				}
				dropMap.put(npcId, drops);
			}
			raf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		resetDropArray();
	}

	public HashMap<Integer, Drop[]> getDropMap()
	{
		return dropMap;
	}

	public void setDropMap(HashMap<Integer, Drop[]> map)
	{
		dropMap = map;
	}

	public HashMap<Integer, ArrayList<Drop>> getDropArray()
	{
		return dropArray;
	}

	/**
	 * Rebuilds the lists from the arrays of getDropMap.
	 */
	public static void resetDropArray()
	{
		dropArray = new HashMap<Integer, ArrayList<Drop>>();
		for (Map.Entry<Integer, Drop[]> e : dropMap.entrySet())
			dropArray.put(e.getKey(), new ArrayList<Drop>(Arrays.asList(e.getValue())));
	}

}
